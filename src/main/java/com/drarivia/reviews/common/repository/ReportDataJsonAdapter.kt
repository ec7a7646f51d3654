/*
 * Converts the answer to a posted review between JSON and ReportData by hand, field by field,
 * passing "data" to Moshi's Review adapter and "errors" to a list-of-maps adapter, both built once
 * from the given Moshi.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes [ReportData]; an empty "data" object of a refused post reads as no review. */
class ReportDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReportData>() {
    private val reviewAdapter: JsonAdapter<Review> = moshi.adapter(Review::class.java)
    /**
     * Nested parameterized types keep the element types, so [{"field": ["message"]}] reads as a
     * list of maps of string lists.
     */
    private val errorsAdapter: JsonAdapter<List<Map<String, List<String>>>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java,
                Types.newParameterizedType(List::class.java, String::class.java))))

    override fun fromJson(reader: JsonReader): ReportData {
        // If the object has no statusCode, this stays 0, and isSuccess treats that as failure.
        var statusCode = 0
        var review: Review? = null
        var errors: List<Map<String, List<String>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. "data" is first read as a plain value, so {} or a
            // non-object gives no review instead of a half-filled one.
            when (reader.nextName()) {
                "statusCode" -> statusCode = reader.nextInt()
                "data" -> review = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else
                    (reader.readJsonValue() as? Map<*, *>)?.takeIf { it.isNotEmpty() }?.let { reviewAdapter.fromJsonValue(it) }
                "errors" -> errors = errorsAdapter.fromJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ReportData(statusCode, review, errors)
    }

    override fun toJson(writer: JsonWriter, value: ReportData?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("statusCode").value(value.statusCode)
        writer.name("data"); reviewAdapter.toJson(writer, value.review)
        writer.name("errors"); errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
