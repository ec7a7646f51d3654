/*
 * Converts RatesForChildren to and from a JSON object with exactly two integer keys, using one
 * shared int adapter for both fields. fromJson fills nullable locals while scanning the keys and
 * builds the object only after endObject. If either key never appeared, it throws instead of using
 * a default.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatesForChildrenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatesForChildren>() {
    /**
     * Index 0 is numberOfChildren and 1 is rate; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numberOfChildren", "rate")
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "numberOfChildren")
    override fun toJson(writer: JsonWriter, value_: RatesForChildren?) {
        if (value_ == null) {
            // A null value cannot be written directly; callers must use nullSafe() for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfChildren")
        intAdapter.toJson(writer, value_.numberOfChildren)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RatesForChildren {
        var numberOfChildren: kotlin.Int? = null
        var rate: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key returns -1, and its name and value are both skipped so
                    // later keys still parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws right away rather than leaving the field unset.
                    numberOfChildren = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfChildren", "numberOfChildren", reader)
                }
                1 -> {
                    rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. For example, {"rate":5} with no numberOfChildren
        // throws a missing-property error here.
        return RatesForChildren(numberOfChildren = numberOfChildren ?: throw Util.missingProperty("numberOfChildren", "numberOfChildren", reader), rate = rate ?: throw Util.missingProperty("rate", "rate", reader))
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RatesForChildren")
        append(')')
    }
}
