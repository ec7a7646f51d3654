/*
 * Converts between JSON objects and ClaimStatusDTO, reading the clickable boolean and the label
 * and value strings through two adapters fetched from Moshi. Every key is required, so fromJson
 * rejects both an explicit null and an absent key. toJson writes all three keys in options order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClaimStatusDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimStatusDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clickable", "label", "value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "clickable")

    /**
     * Used for both label and value; the "label" argument does not tie it to one key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "label")

    override fun toString(): kotlin.String {
        // 36 is the exact result length: 21 for "GeneratedJsonAdapter(", 14 for "ClaimStatusDTO"
        // and 1 for the parenthesis.
        return kotlin.text.buildString(36) {
            append("GeneratedJsonAdapter(").append("ClaimStatusDTO").append(')')
        }
    }

    /**
     * A repeated key overwrites the earlier value, and an unknown key is skipped name first, then
     * value.
     */
    override fun fromJson(reader: JsonReader): ClaimStatusDTO {
        var clickable: Boolean? = null
        var label: kotlin.String? = null
        var value_: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clickable =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickable", "clickable", reader)
                1 -> label =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // Errors for this key name the property "value__" and the JSON key "value". The
                // value is held in the local value_ and passed to the constructor parameter value.
                2 -> value_ =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClaimStatusDTO(
            clickable = clickable ?: throw Util.missingProperty("clickable", "clickable", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimStatusDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clickable")
        booleanAdapter.toJson(writer, value_.clickable)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
