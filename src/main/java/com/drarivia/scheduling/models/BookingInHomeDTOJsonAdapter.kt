/*
 * Converts BookingInHomeDTO to and from a three-key JSON object. It follows the same pattern as
 * the center adapter: an option table, index-routed reading into locals, then writing in a fixed
 * order. The provider value is handed to whatever adapter Moshi supplies for Provider, so the
 * nested parsing rules live there rather than here.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingInHomeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingInHomeDTO>() {
    /**
     * The when branches 0, 1 and 2 in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sitterName",
            "sitterPhone",
            "provider"
        )

    /**
     * Shared by sitterName and sitterPhone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sitterName")

    private val nullableProviderAdapter: JsonAdapter<Provider?> =
        moshi.adapter(Provider::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): BookingInHomeDTO {
        reader.beginObject()
        var sitterName: String? = null
        var sitterPhone: String? = null
        var provider: Provider? = null

        // An unknown key such as "note" takes the -1 branch and is dropped with its value. Missing
        // keys leave nulls, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    // The unmatched name is still pending, so it must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sitterName = nullableStringAdapter.fromJson(reader)
                1 -> sitterPhone = nullableStringAdapter.fromJson(reader)
                2 -> provider = nullableProviderAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return BookingInHomeDTO(sitterName, sitterPhone, provider)
    }

    /**
     * Throws for a null DTO; a nullSafe() wrapper is needed to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BookingInHomeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sitterName")
        nullableStringAdapter.toJson(writer, value_.sitterName)

        writer.name("sitterPhone")
        nullableStringAdapter.toJson(writer, value_.sitterPhone)

        writer.name("provider")
        nullableProviderAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    /**
     * 21 + 16 + 1 = 38 characters, the exact length of the result.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("BookingInHomeDTO")
            append(')')
        }
}
