/*
 * Reads and writes BackgroundCheckPlan JSON with Moshi, matching data, status and statusCode by
 * position in the options table and handing the nested data object to the adapter Moshi supplies
 * for Data.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BackgroundCheckPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackgroundCheckPlan>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "status",
        "statusCode"
    )

    /**
     * Resolved from the Moshi instance, so the nested object is parsed however that Moshi is set
     * up to handle Data.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(
        Data::class.java,
        emptySet(),
        "data"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): BackgroundCheckPlan {
        var data: Data? = null
        var status: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the options order; missing keys stay null and unknown ones are
            // skipped along with their values.
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> statusCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BackgroundCheckPlan(data, status, statusCode)
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundCheckPlan?) {
        // Null is rejected before any output is started.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
            writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
            writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 for GeneratedJsonAdapter(, 19 for BackgroundCheckPlan, 1 for
        // the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("BackgroundCheckPlan")
            append(')')
        }
    }
}
