/*
 * Converts a Schedule to and from a JSON object with one string key, scheduleTxt, passing the
 * value through Moshi's String adapter. Writing throws on a null Schedule. Reading skips unknown
 * keys and throws if scheduleTxt is absent or JSON null, so every Schedule it returns holds
 * non-null text.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {
    /**
     * Matching keys against this list lets fromJson switch on an index: scheduleTxt gives 0 and
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduleTxt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "scheduleTxt")

    public override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(Schedule)")
        }
    }

    public override fun toJson(writer: JsonWriter, value: Schedule?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("scheduleTxt")
        this.stringAdapter.toJson(writer, value.scheduleTxt)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Schedule {
        var scheduleTxt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    scheduleTxt = this.stringAdapter.fromJson(reader)
                    if (scheduleTxt == null) {
                        throw Util.unexpectedNull("scheduleTxt", "scheduleTxt", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Reached only when the key never appeared, because an explicit null already threw inside
        // the loop: {} fails here, while {"scheduleTxt":null} fails above.
        if (scheduleTxt == null) {
            throw Util.missingProperty("scheduleTxt", "scheduleTxt", reader)
        }

        return Schedule(scheduleTxt)
    }
}
