/*
 * Converts OvernightAvailabilityEvent to and from a JSON object with the keys eventId, date and
 * type. No key is required: missing keys and JSON nulls leave the property null, and unknown keys
 * are skipped. So an empty object {} yields an event with all three fields null.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import java.time.LocalDateTime

class OvernightAvailabilityEventJsonAdapter(moshi: Moshi) : JsonAdapter<OvernightAvailabilityEvent>() {
    private val options: Options = Options.of("eventId", "date", "type")
    /**
     * One String adapter serves both eventId and type. The name passed is only the label Moshi
     * uses in its lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "eventId")
    /**
     * Needs a LocalDateTime adapter registered on the Moshi instance passed in.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
            emptySet(), "date")

    override fun fromJson(reader: JsonReader): OvernightAvailabilityEvent {
        reader.beginObject()
        var eventId: String? = null
        var date: LocalDateTime? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventId = nullableStringAdapter.fromJson(reader)
                1 -> date = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var result = OvernightAvailabilityEvent(
                eventId,
                date,
                type
        )
        return result
    }

    /**
     * All three keys are written in a fixed order. A null event throws, so wrap the adapter with
     * nullSafe() where null must be written.
     */
    override fun toJson(writer: JsonWriter, value: OvernightAvailabilityEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value.eventId)
        writer.name("date")
        nullableLocalDateTimeAdapter.toJson(writer, value.date)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(OvernightAvailabilityEvent)"
        // Capacity 48 equals the length of the description.
        val builder: StringBuilder = StringBuilder(48)
        return builder.append(description).toString()
    }
}
