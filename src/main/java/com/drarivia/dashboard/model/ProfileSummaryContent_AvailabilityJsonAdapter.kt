/*
 * Converts the JSON object for ProfileSummaryContent.Availability to and from its Kotlin form
 * through Moshi. fromJson walks the object's keys once and matches each against options by index.
 * It hands each matched value to the adapter fetched for its type in the constructor. toJson
 * writes both keys back in a fixed order. Both fields are optional, so an absent or null key
 * leaves that property null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi Adapter for Availability
 */
class ProfileSummaryContent_AvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent.Availability>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayModule", "displayText")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayModule")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayText")

    override fun toString(): String =
            buildString (56) {
                append("GeneratedJsonAdapter(").append("ProfileSummaryContent.Availability").append(')')
            }

    /**
     * Unknown keys are skipped along with their values, and a repeated key keeps its last value.
     * For example {"displayText":"Open","x":1} gives Availability(displayModule = null,
     * displayText = "Open").
     */
    override fun fromJson(reader: JsonReader): ProfileSummaryContent.Availability {
        var displayModule: Boolean? = null
        var displayText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> displayModule = nullableBooleanAdapter.fromJson(reader)
                1 -> displayText = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileSummaryContent.Availability(
                displayModule = displayModule,
                displayText = displayText
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent.Availability?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayModule")
        nullableBooleanAdapter.toJson(writer, value_.displayModule)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.endObject()
    }

}
