/*
 * Converts between JSON objects and ReviewClaimDateDTO. fromJson accepts keys in any order and
 * matches them by index against the options table. It sends the six string values to one String
 * adapter and the two flags to a Boolean adapter. Every value is required, so the object is built
 * only once the whole JSON object has been read. toJson writes the eight keys back in declaration
 * order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class ReviewClaimDateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewClaimDateDTO>() {

    /**
     * The position of each name is the index selectName returns, and each when branch in fromJson
     * is tied to this exact order.
     */
    private val options: Options = Options.of(
        "startDate", "startTime", "displayStartTime", "editable", "endDate", "endTime",
            "displayEndTime", "multiDay")
    /**
     * One adapter serves all six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "startDate"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "editable"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(ReviewClaimDateDTO)")
    }

    override fun fromJson(reader: JsonReader): ReviewClaimDateDTO {
        var startDate: String? = null
        var startTime: String? = null
        var displayStartTime: String? = null
        var editable: Boolean? = null
        var endDate: String? = null
        var endTime: String? = null
        var displayEndTime: String? = null
        var multiDay: Boolean? = null
        reader.beginObject()
        // A repeated key overwrites the value read earlier. A JSON null for any key throws
        // unexpectedNull immediately, before the rest of the object is read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                        "startDate", reader)
                1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime",
                    reader)
                2 -> displayStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayStartTime",
                        "displayStartTime", reader)
                3 -> editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editable", "editable",
                    reader)
                4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
                    reader)
                5 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                6 -> displayEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayEndTime",
                        "displayEndTime", reader)
                7 -> multiDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiDay", "multiDay",
                    reader)
                -1 -> {
                    // An unrecognised key (-1) has its name and value skipped so the reader stays
                    // in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after endObject. missingProperty reports the first
        // one in this argument order: an object lacking both endDate and multiDay fails on
        // endDate.
        return ReviewClaimDateDTO(
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                displayStartTime = displayStartTime ?: throw Util.missingProperty("displayStartTime",
                        "displayStartTime", reader),
                editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                displayEndTime = displayEndTime ?: throw Util.missingProperty("displayEndTime", "displayEndTime",
                        reader),
                multiDay = multiDay ?: throw Util.missingProperty("multiDay", "multiDay", reader)
        )
    }

    /**
     * A null value is rejected. Callers that need nullable output wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReviewClaimDateDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("displayStartTime")
        stringAdapter.toJson(writer, value.displayStartTime)
        writer.name("editable")
        booleanAdapter.toJson(writer, value.editable)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("displayEndTime")
        stringAdapter.toJson(writer, value.displayEndTime)
        writer.name("multiDay")
        booleanAdapter.toJson(writer, value.multiDay)
        writer.endObject()
    }
}
