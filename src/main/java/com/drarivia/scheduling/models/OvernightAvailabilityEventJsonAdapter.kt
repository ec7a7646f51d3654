package com.drarivia.scheduling.models

import e40.f0_2
import e40.n0_2
import e40.t_2
import e40.x_2
import e40.z_2
import java.time.LocalDateTime

/**
 * Reads and writes OvernightAvailabilityEvent. No field is required, so an empty object {} yields
 * an event with all three values null.
 */
class OvernightAvailabilityEventJsonAdapter(moshi: n0_2) : t_2<OvernightAvailabilityEvent>() {
    /**
     * Index 0 is eventId, 1 is date and 2 is type; the when branches in fromJson depend on this
     * order.
     */
    private val options: x_2 = x_2.a("eventId", "date", "type")
    /**
     * The same String adapter serves both eventId and type.
     */
    private val nullableStringAdapter: t_2<String?> = moshi.b(String::class.java,
            emptySet(), "eventId")
    private val nullableLocalDateTimeAdapter: t_2<LocalDateTime?> = moshi.b(LocalDateTime::class.java,
            emptySet(), "date")

    override fun fromJson(reader: z_2): OvernightAvailabilityEvent {
        reader.c()
        var eventId: String? = null
        var date: LocalDateTime? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.B(options)) {
                -1 -> {
                    // For an unknown key, the name is skipped first and then its value.
                    reader.J()
                    reader.skipValue()
                }
                0 -> eventId = nullableStringAdapter.fromJson(reader)
                1 -> date = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.f()
        // No required-field check is made, because every constructor parameter accepts null.
        var result = OvernightAvailabilityEvent(
                eventId,
                date,
                type
        )
        return result
    }

    override fun toJson(writer: f0_2, value: OvernightAvailabilityEvent?) {
        if (value == null) {
            // A null event cannot be written directly; the null-safe wrapper is needed for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.k("eventId")
        nullableStringAdapter.toJson(writer, value.eventId)
        writer.k("date")
        nullableLocalDateTimeAdapter.toJson(writer, value.date)
        writer.k("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.j()
    }

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(OvernightAvailabilityEvent)"
        // The capacity of 48 matches the length of the description string.
        val builder: StringBuilder = StringBuilder(48)
        return builder.append(description).toString()
    }
}
