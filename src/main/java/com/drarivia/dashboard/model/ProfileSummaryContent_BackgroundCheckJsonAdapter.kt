/*
 * Reads and writes ProfileSummaryContent.BackgroundCheck as a JSON object whose four keys are all
 * required. fromJson collects values into local nullables while scanning keys in any order. After
 * endObject it checks that each key was seen, then builds the object. toJson writes the four keys
 * in a fixed order. One String adapter serves status, displayText and details, and a separate
 * Boolean adapter serves displayModule.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Adapter for BackgroundCheck
 */
class ProfileSummaryContent_BackgroundCheckJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent.BackgroundCheck>() {

    /**
     * The index order here (0 status to 3 displayModule) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "displayText", "details", "displayModule")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "displayModule")

    override fun toString(): String =
            buildString (59) {
                append("GeneratedJsonAdapter(").append("ProfileSummaryContent.BackgroundCheck").append(')')
            }

    override fun fromJson(reader: JsonReader): ProfileSummaryContent.BackgroundCheck {
        var status: String? = null
        var displayText: String? = null
        var details: String? = null
        var displayModule: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key whose value the adapter yields as null fails at once through unexpectedNull,
            // which names the Kotlin property, the JSON key and the reader's position. Unmatched
            // keys (-1) are skipped with their values.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    displayText = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("displayText", "displayText", reader)
                }
                2 -> {
                    details = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("details", "details", reader)
                }
                3 -> {
                    displayModule = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("displayModule", "displayModule", reader)
                }
            }
        }
        reader.endObject()

        // These checks run only after the whole object is read, so a key that never appeared fails
        // with missingProperty rather than unexpectedNull. When several keys are absent, the first
        // in this order (status, displayText, details, displayModule) is the one reported.
        val tmpStatus: String = status ?: throw Util.missingProperty("status", "status", reader)

        val tmpDisplayText: String = displayText ?: throw Util.missingProperty("displayText", "displayText", reader)

        val tmpDetails: String = details ?: throw Util.missingProperty("details", "details", reader)

        val tmpDisplayModule: Boolean = displayModule ?: throw Util.missingProperty("displayModule", "displayModule", reader)

        return ProfileSummaryContent.BackgroundCheck(
                status = tmpStatus,
                displayText = tmpDisplayText,
                details = tmpDetails,
                displayModule = tmpDisplayModule
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent.BackgroundCheck?) {
        // A null value is refused instead of being written as JSON null, so callers that need
        // nulls must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("displayText")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("displayModule")
        booleanAdapter.toJson(writer, value_.displayModule)
        writer.endObject()
    }

}
