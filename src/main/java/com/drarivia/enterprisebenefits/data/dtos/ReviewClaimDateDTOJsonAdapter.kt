package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2
import f40.Util

/**
 * All eight keys are required and none may be null. There is no default-value path, so
 * construction is always direct.
 */
internal class ReviewClaimDateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewClaimDateDTO>() {

    /**
     * The order of these names fixes the branch indexes used in fromJson.
     */
    private val options: x_2 = x_2.a(
        "startDate", "startTime", "displayStartTime", "editable", "endDate", "endTime",
            "displayEndTime", "multiDay")
    /**
     * One String adapter serves all six text properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.b(
        String::class.java,
        emptySet(),
        "startDate"
    )
    /**
     * Serves both "editable" and "multiDay".
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.b(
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
        reader.c()
        while (reader.hasNext()) {
            // A present key with a null value fails inside the loop. A key that never appears
            // fails only after the loop, when the object is built.
            when (reader.B(options)) {
                0 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.m("startDate",
                        "startDate", reader)
                1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.m("startTime", "startTime",
                    reader)
                2 -> displayStartTime = stringAdapter.fromJson(reader) ?: throw Util.m("displayStartTime",
                        "displayStartTime", reader)
                3 -> editable = booleanAdapter.fromJson(reader) ?: throw Util.m("editable", "editable",
                    reader)
                4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.m("endDate", "endDate",
                    reader)
                5 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.m("endTime", "endTime", reader)
                6 -> displayEndTime = stringAdapter.fromJson(reader) ?: throw Util.m("displayEndTime",
                        "displayEndTime", reader)
                7 -> multiDay = booleanAdapter.fromJson(reader) ?: throw Util.m("multiDay", "multiDay",
                    reader)
                -1 -> {
                    reader.J()
                    reader.skipValue()
                }
            }
        }
        reader.f()
        // Reaching this point with any variable still null means its key was absent, and the
        // matching throw names both the property and the key.
        return ReviewClaimDateDTO(
                startDate = startDate ?: throw Util.g("startDate", "startDate", reader),
                startTime = startTime ?: throw Util.g("startTime", "startTime", reader),
                displayStartTime = displayStartTime ?: throw Util.g("displayStartTime",
                        "displayStartTime", reader),
                editable = editable ?: throw Util.g("editable", "editable", reader),
                endDate = endDate ?: throw Util.g("endDate", "endDate", reader),
                endTime = endTime ?: throw Util.g("endTime", "endTime", reader),
                displayEndTime = displayEndTime ?: throw Util.g("displayEndTime", "displayEndTime",
                        reader),
                multiDay = multiDay ?: throw Util.g("multiDay", "multiDay", reader)
        )
    }

    /**
     * Writes all eight keys in options order. A null value is refused instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ReviewClaimDateDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.k("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.k("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.k("displayStartTime")
        stringAdapter.toJson(writer, value.displayStartTime)
        writer.k("editable")
        booleanAdapter.toJson(writer, value.editable)
        writer.k("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.k("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.k("displayEndTime")
        stringAdapter.toJson(writer, value.displayEndTime)
        writer.k("multiDay")
        booleanAdapter.toJson(writer, value.multiDay)
        writer.j()
    }
}
