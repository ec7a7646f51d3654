/*
 * Converts ProfileSummaryContent.ProviderProfile to and from JSON, where five of the six keys are
 * required and only imageUrl may be absent or null. fromJson scans keys in any order into local
 * nullables and rejects a null for any required key as soon as it is read. After endObject it
 * rejects any required key that never appeared, then builds the object. Two JSON keys differ from
 * the Kotlin properties: "id" fills providerId and "imageUrl" fills imageURL. toJson writes them
 * back under the JSON names.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Adapter for ProviderProfile
 */
class ProfileSummaryContent_ProviderProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent.ProviderProfile>() {

    /**
     * Indices 0 to 5 follow this list, and each when branch in fromJson depends on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "imageUrl", "firstName", "lastName",
            "displayModule")

    /**
     * The third argument names the field in Moshi's messages. For intAdapter and
     * nullableStringAdapter it is the Kotlin name, not the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "providerId")

    /**
     * This one String adapter serves displayName, firstName and lastName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageURL")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "displayModule")

    override fun toString(): String =
            buildString (59) {
                append("GeneratedJsonAdapter(").append("ProfileSummaryContent.ProviderProfile").append(')')
            }

    override fun fromJson(reader: JsonReader): ProfileSummaryContent.ProviderProfile {
        var providerId: Int? = null
        var displayName: String? = null
        var imageURL: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var displayModule: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Errors here pass both names, so a null id reports property providerId with JSON
                // name id. The id value must also be readable as an Int.
                0 -> {
                    providerId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("providerId", "id", reader)
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("displayName", "displayName", reader)
                }
                // This is the only branch without a null check, so "imageUrl": null and a missing
                // imageUrl both leave imageURL null.
                2 -> imageURL = nullableStringAdapter.fromJson(reader)
                3 -> {
                    firstName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                5 -> {
                    displayModule = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("displayModule", "displayModule", reader)
                }
            }
        }
        reader.endObject()

        // Missing-key checks run in this order, so an object lacking both id and lastName fails on
        // providerId first.
        val tmpProviderId: Int = providerId ?: throw Util.missingProperty("providerId", "id", reader)

        val tmpDisplayName: String = displayName ?:
                throw Util.missingProperty("displayName", "displayName", reader)

        val tmpFirstName: String = firstName ?:
                throw Util.missingProperty("firstName", "firstName", reader)

        val tmpLastName: String = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)

        val tmpDisplayModule: Boolean = displayModule ?: throw Util.missingProperty("displayModule", "displayModule", reader)

        return ProfileSummaryContent.ProviderProfile(
                providerId = tmpProviderId,
                displayName = tmpDisplayName,
                imageURL = imageURL,
                firstName = tmpFirstName,
                lastName = tmpLastName,
                displayModule = tmpDisplayModule
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent.ProviderProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.providerId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("displayModule")
        booleanAdapter.toJson(writer, value_.displayModule)
        writer.endObject()
    }

}
