/*
 * Converts LiftedSSNTrace to and from a JSON object holding only ssnTraceStatus, and hands the
 * string value itself to Moshi's String adapter.
 */
package com.drarivia.safety.carecheck.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LiftedSSNTraceJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LiftedSSNTrace>() {

    /**
     * selectName returns index 0 in this table when the field matches and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ssnTraceStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "ssnTraceStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiftedSSNTrace)"
    }


    /**
     * Writes exactly one field; a null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LiftedSSNTrace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssnTraceStatus")
        stringAdapter.toJson(writer, value_.ssnTraceStatus)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LiftedSSNTrace {
        var ssnTraceStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Both a JSON null value and a missing field throw, so a successful read always yields
            // a non-null status.
            when (reader.selectName(this.options)) {
                0 -> ssnTraceStatus = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ssnTraceStatus", "ssnTraceStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears more than once, the last value read is kept.
        return LiftedSSNTrace(
                ssnTraceStatus = ssnTraceStatus ?: throw Util.missingProperty("ssnTraceStatus", "ssnTraceStatus", reader))
    }

}
