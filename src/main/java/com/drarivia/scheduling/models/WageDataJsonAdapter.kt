/*
 * Converts WageData to and from a JSON object with Moshi. fromJson reads keys in any order into
 * local nullable slots by matching names against the options table. It builds WageData only after
 * the whole object has been read, so a missing required field is reported after reading ends.
 * averageRate goes through a nullable Double adapter and may be absent or null. The four wage
 * integers share one Int adapter and must each be present and non-null. toJson writes all five
 * fields in a fixed order.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi is used only to look up the two delegate adapters once, at construction; each call keeps
 * its state in locals, so one instance can serve repeated reads and writes.
 */
internal class WageDataJsonAdapter(moshi: Moshi) : JsonAdapter<WageData>() {

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WageData").append(')')
    }

    /**
     * The position of each name fixes the index selectName returns, from 0 for averageRate to 4
     * for defaultSelectedMaxWage, matching the when branches below, so reordering this list means
     * renumbering those branches.
     */
    private val options: Options = Options.of(
        "averageRate",
        "minWage",
        "defaultSelectedMinWage",
        "maxWage",
        "defaultSelectedMaxWage"
    )

    /**
     * Requesting the boxed Double class lets this adapter yield null, which is why averageRate is
     * the only optional field.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.java, emptySet(), "averageRate")

    /**
     * Uses the primitive int type and is shared by all four wage fields; the name passed here is
     * just the first field that needs it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minWage")

    public override fun fromJson(reader: JsonReader): WageData {
        reader.beginObject()

        var averageRate: Double? = null
        var minWage: Int? = null
        var defaultSelectedMinWage: Int? = null
        var maxWage: Int? = null
        var defaultSelectedMaxWage: Int? = null

        // Duplicate keys overwrite earlier ones: if minWage appears as 10 and then 12, the result
        // holds 12.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // A result of -1 means the name is not in options; skipName and then skipValue
                    // drop both the key and its whole value, nested structures included, so
                    // unknown fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> averageRate = nullableDoubleAdapter.fromJson(reader)

                // A null result is rejected at once with an error naming the field and the
                // reader's position, unlike averageRate; the three branches below follow the same
                // rule.
                1 -> minWage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minWage",
                        "minWage",
                        reader
                    )

                2 -> defaultSelectedMinWage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "defaultSelectedMinWage",
                        "defaultSelectedMinWage",
                        reader
                    )

                3 -> maxWage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "maxWage",
                        "maxWage",
                        reader
                    )

                4 -> defaultSelectedMaxWage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "defaultSelectedMaxWage",
                        "defaultSelectedMaxWage",
                        reader
                    )
            }
        }

        // Consumes the closing brace; it has to follow the loop so the reader is left positioned
        // after this object.
        reader.endObject()

        // Absent required fields are caught here in argument order: for {"minWage":5} the build
        // throws missingProperty for defaultSelectedMinWage, the first missing one checked, while
        // averageRate simply stays null.
        return WageData(
            averageRate = averageRate,
            minWage = minWage ?: throw Util.missingProperty("minWage", "minWage", reader),
            defaultSelectedMinWage = defaultSelectedMinWage
                ?: throw Util.missingProperty(
                    "defaultSelectedMinWage",
                    "defaultSelectedMinWage",
                    reader
                ),
            maxWage = maxWage ?: throw Util.missingProperty("maxWage", "maxWage", reader),
            defaultSelectedMaxWage = defaultSelectedMaxWage
                ?: throw Util.missingProperty(
                    "defaultSelectedMaxWage",
                    "defaultSelectedMaxWage",
                    reader
                )
        )
    }

    /**
     * A null value throws before anything is written, so the writer is left untouched.
     */
    public override fun toJson(writer: JsonWriter, value_: WageData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // averageRate is always named; when it is null, the nullable adapter writes a JSON null
        // for it.
        writer.name("averageRate")
        nullableDoubleAdapter.toJson(writer, value_.averageRate)

        writer.name("minWage")
        intAdapter.toJson(writer, value_.minWage)

        writer.name("defaultSelectedMinWage")
        intAdapter.toJson(writer, value_.defaultSelectedMinWage)

        writer.name("maxWage")
        intAdapter.toJson(writer, value_.maxWage)

        writer.name("defaultSelectedMaxWage")
        intAdapter.toJson(writer, value_.defaultSelectedMaxWage)

        writer.endObject()
    }
}
