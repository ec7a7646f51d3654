/*
 * Converts ReceiptDTO to and from a JSON object that holds a required numeric id. The Int adapter
 * is obtained for the primitive int type. fromJson keeps the value boxed in a nullable local until
 * the object ends, so a missing id can be detected.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReceiptDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    public override fun toJson(writer: JsonWriter, value_: ReceiptDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ReceiptDTO {
        // This stays null unless an id key is read, and the nullable type is what allows a missing
        // id to be told apart from an id of 0.
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Moshi's int adapter throws on a fractional number such as 1.5 and on values
                    // outside the Int range.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        return ReceiptDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ReceiptDTO").append(')') }
}
