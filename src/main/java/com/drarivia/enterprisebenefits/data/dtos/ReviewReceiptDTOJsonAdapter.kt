/*
 * Converts ReviewReceiptDTO to and from a five-key JSON object, using a name table and two
 * delegate adapters built once from the Moshi instance. Parsing reads keys in any order into
 * locals, skips unknown keys, and builds the DTO after the closing brace, where only id is
 * required.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class ReviewReceiptDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewReceiptDTO>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * follow this order.
     */
    private val options: Options = Options.of("id", "originalFileName", "type", "receiptURL", "thumbnailURL")
    private val intAdapter: JsonAdapter<Int> =     moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One nullable adapter serves all four string fields, so a JSON null for any of them yields a
     * Kotlin null, not an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originalFileName")
    /**
     * Null is rejected outright instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ReviewReceiptDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("originalFileName")
        nullableStringAdapter.toJson(writer, value_.originalFileName)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("receiptURL")
        nullableStringAdapter.toJson(writer, value_.receiptURL)

        writer.name("thumbnailURL")
        nullableStringAdapter.toJson(writer, value_.thumbnailURL)

        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): ReviewReceiptDTO {
        reader.beginObject()
        var id: Int? = null
        var originalFileName: String? = null
        var type: String? = null
        var receiptURL: String? = null
        var thumbnailURL: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id fails here at the key, while an absent id fails only
                    // after the object closes, so {"id":null} and {"type":"pdf"} throw different
                    // errors.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    originalFileName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    receiptURL = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    thumbnailURL = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent string keys stay null, so {"id":7} yields a receipt with only its id set.
        return ReviewReceiptDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            originalFileName = originalFileName,
            type = type,
            receiptURL = receiptURL,
            thumbnailURL = thumbnailURL
        )
    }
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReviewReceiptDTO").append(')')
    }
}
