/*
 * Converts BackgroundCheckOptions to and from JSON with Moshi's streaming reader and writer. Key
 * matching goes through the options table, whose positions must line up with the branches in
 * fromJson. Each value is decoded by one of three delegate adapters, which are built once from the
 * Moshi instance.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackgroundCheckOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackgroundCheckOptions>() {

    /**
     * selectName returns a key's position in this list, so reordering it without also reordering
     * the when branches in fromJson would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "description",
        "detail",
        "id",
        "label",
        "status",
        "title"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter so amount can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "amount"
    )

    /**
     * Shared by all five String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * Built as ArrayList<String> so detail decodes to a list of strings rather than untyped
     * values.
     */
    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> = moshi.adapter(
        Types.newParameterizedType(ArrayList::class.java, String::class.java),
        emptySet(),
        "detail"
    )

    override fun fromJson(reader: JsonReader): BackgroundCheckOptions {
        var amount: Int? = null
        var description: String? = null
        var detail: ArrayList<String>? = null
        var id: String? = null
        var label: String? = null
        var status: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from the input leave their property null; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> amount = nullableIntAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> detail = nullableArrayListOfStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> label = nullableStringAdapter.fromJson(reader)
                5 -> status = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and value together, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BackgroundCheckOptions(amount, description, detail, id, label, status, title)
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundCheckOptions?) {
        // Rejects null before beginObject, so nothing is written for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
            writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
            writer.name("detail")
        nullableArrayListOfStringAdapter.toJson(writer, value_.detail)
            writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
            writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
            writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
            writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: 21 for GeneratedJsonAdapter(, 22 for the class name, 1 for the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("BackgroundCheckOptions")
            append(')')
        }
    }
}
