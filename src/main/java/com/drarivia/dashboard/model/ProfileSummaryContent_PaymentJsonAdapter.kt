/*
 * Maps ProfileSummaryContent.Payment to and from a JSON object with three optional keys. fromJson
 * scans the keys in any order and stores each matched value in a local. After endObject it builds
 * the object, with keys never seen left null and unknown keys skipped. toJson writes the same
 * three keys in a fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi Adapter for Payment
 */
class ProfileSummaryContent_PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent.Payment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("displayModule", "displayText", "paymentReady")

    /**
     * Shared by displayModule and paymentReady. The "displayModule" argument is only the name
     * Moshi uses to describe the field, not a choice of which key it reads.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayModule")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayText")

    override fun toString(): String =
            buildString (51) {
                append("GeneratedJsonAdapter(").append("ProfileSummaryContent.Payment").append(')')
            }

    override fun fromJson(reader: JsonReader): ProfileSummaryContent.Payment {
        var displayModule: Boolean? = null
        var displayText: String? = null
        var paymentReady: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 2 reuses the Boolean adapter, so "paymentReady": null gives null and
            // "paymentReady": true gives true. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> displayModule = nullableBooleanAdapter.fromJson(reader)
                1 -> displayText = nullableStringAdapter.fromJson(reader)
                2 -> paymentReady = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileSummaryContent.Payment(
                displayModule = displayModule,
                displayText = displayText,
                paymentReady = paymentReady
        )
    }

    /**
     * Null properties are handed to the writer as nulls. Whether their keys appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent.Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayModule")
        nullableBooleanAdapter.toJson(writer, value_.displayModule)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.name("paymentReady")
        nullableBooleanAdapter.toJson(writer, value_.paymentReady)
        writer.endObject()
    }

}
