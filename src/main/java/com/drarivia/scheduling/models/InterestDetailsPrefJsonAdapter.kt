/*
 * Moshi adapter that maps InterestDetailsPref to a JSON object with the keys max, min and
 * unitType. Reading goes through the object's names, matches each against a prebuilt option list
 * by index and hands its value to a nullable Int or String adapter. Unknown keys are skipped, and
 * a missing key leaves its field null. Writing puts out all three keys in a fixed order, nulls
 * included.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InterestDetailsPrefJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestDetailsPref>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "unitType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "max")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "unitType")


    override fun fromJson(reader: JsonReader): InterestDetailsPref {
        var max: Int? = null
        var min: Int? = null
        var unitType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 to 2 for the names in options, or -1 for any other name, whose
            // name and value must both be consumed so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> max = nullableIntAdapter.fromJson(reader)
                1 -> min = nullableIntAdapter.fromJson(reader)
                2 -> unitType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterestDetailsPref(max, min, unitType,)
    }


    override fun toJson(writer: JsonWriter, value_: InterestDetailsPref?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("unitType")
        nullableStringAdapter.toJson(writer, value_.unitType)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InterestDetailsPref").append(')')
    }
}
