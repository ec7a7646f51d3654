/*
 * Reads and writes PetReviewClaimDateDTO as a JSON object with three required keys. fromJson
 * collects values into nullable locals and skips unknown names. Once the object closes it builds
 * the DTO, throwing if any key was absent. toJson writes the three keys in a fixed order, using
 * string and boolean adapters from the supplied Moshi instance.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PetReviewClaimDateDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetReviewClaimDateDTO>() {
    /**
     * selectName returns 0, 1 or 2 in this order, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate", "multiDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "startDate")

    /**
     * Looked up for the primitive boolean type; multiDay is the only value it reads or writes.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, setOf(), "multiDay")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("PetReviewClaimDateDTO").append(')') }

    override fun fromJson(reader: JsonReader): PetReviewClaimDateDTO {
        var startDate: String? = null
        var endDate: String? = null
        var multiDay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any key throws unexpectedNull at once, while a key that never
            // appears is caught only after endObject, as missingProperty. Example:
            // {"startDate":"a","endDate":"b"} reads both strings and then fails on multiDay.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startDate = stringAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                1 -> {
                    endDate = stringAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "endDate", reader)
                    }
                }
                2 -> {
                    multiDay = booleanAdapter.fromJson(reader)
                    if (multiDay == null) {
                        throw Util.unexpectedNull("multiDay", "multiDay", reader)
                    }
                }
            }
        }
        reader.endObject()
        return PetReviewClaimDateDTO(
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
                        reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                multiDay = multiDay ?: throw Util.missingProperty("multiDay", "multiDay",
                        reader)
        )
    }

    /**
     * Expects a non-null value; callers that may pass null need the nullSafe() wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: PetReviewClaimDateDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("multiDay")
        booleanAdapter.toJson(writer, value_.multiDay)
        writer.endObject()
    }
}
