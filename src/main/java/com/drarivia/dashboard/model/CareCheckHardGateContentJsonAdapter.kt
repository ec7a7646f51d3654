/*
 * Converts CareCheckHardGateContent to and from JSON with four nullable fields. The property
 * endDate travels under the JSON key "finalDate" in both directions, so a written object reads
 * back the same. fromJson gathers values into locals while matching names against the options
 * table and then calls the constructor once. A missing key leaves its field null, and an unknown
 * key is skipped. toJson writes all four keys in declaration order, whether or not the values are
 * null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CareCheckHardGateContentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CareCheckHardGateContent>() {
    /**
     * Positions 0 to 3 here drive the when branches below, so reordering these names would route
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "finalDate",
        "timeRemainingDays", "careCheckRefresh")

    /**
     * This one adapter serves both startDate and endDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "startDate")

    /**
     * The boxed Integer type is used so a JSON null can be read as a null field rather than
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "timeRemainingDays")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "careCheckRefresh")

    override fun fromJson(reader: JsonReader): CareCheckHardGateContent {
        var startDate: String? = null
        var endDate: String? = null
        var timeRemainingDays: Int? = null
        var careCheckHardGateRefresh: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = nullableStringAdapter.fromJson(reader)
                1 -> endDate = nullableStringAdapter.fromJson(reader)
                2 -> timeRemainingDays = nullableIntAdapter.fromJson(reader)
                // The local is named careCheckHardGateRefresh but is passed as careCheckRefresh in
                // the constructor call.
                3 -> careCheckHardGateRefresh = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CareCheckHardGateContent(
                startDate = startDate,
                endDate = endDate,
                timeRemainingDays = timeRemainingDays,
                careCheckRefresh = careCheckHardGateRefresh
        )
    }

    override fun toJson(writer: JsonWriter, value: CareCheckHardGateContent?) {
        if (value == null) {
            // Writing a null top-level value throws; wrap with nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("finalDate")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("timeRemainingDays")
        nullableIntAdapter.toJson(writer, value.timeRemainingDays)
        writer.name("careCheckRefresh")
        nullableBooleanAdapter.toJson(writer, value.careCheckRefresh)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the output length: 21 for the prefix, 24 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CareCheckHardGateContent").append(')')
    }
}
