/*
 * Converts a search criteria JSON object with four optional string fields to SearchCriteria and
 * back. Every field, including "radius", is read and written as a string through one shared
 * nullable String adapter. A missing key and an explicit null both leave the field null.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CareGiversContent.SearchCriteria
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CareGiversContent_SearchCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCriteria>() {

    /**
     * The index order here must match branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availabilityType", "radius", "serviceId", "zipCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "availabilityType")

    /**
     * Missing keys are not errors: an empty object yields a SearchCriteria with all four fields
     * null. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SearchCriteria {
        var availabilityType: String? = null
        var radius: String? = null
        var serviceId: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availabilityType = nullableStringAdapter.fromJson(reader)
                1 -> radius = nullableStringAdapter.fromJson(reader)
                2 -> serviceId = nullableStringAdapter.fromJson(reader)
                3 -> zipCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SearchCriteria(availabilityType, radius, serviceId, zipCode)
    }

    override fun toJson(writer: JsonWriter, value_: SearchCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availabilityType")
        nullableStringAdapter.toJson(writer, value_.availabilityType)
        writer.name("radius")
        nullableStringAdapter.toJson(writer, value_.radius)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    /**
     * 54 is the 21-character prefix plus the 32-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("CareGiversContent.SearchCriteria").append(')') }
}
