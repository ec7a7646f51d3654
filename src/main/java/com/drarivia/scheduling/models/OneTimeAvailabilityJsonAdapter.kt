package com.drarivia.scheduling.models

import e40.f0_2
import e40.n0_2
import e40.t_2
import e40.x_2
import e40.z_2
import f40.f_2
import java.time.LocalDateTime
import jw.TypesUtil

/**
 * Reads and writes OneTimeAvailability as a JSON object. The two event lists are required and
 * non-null; every other field may be absent or null.
 */
class OneTimeAvailabilityJsonAdapter(moshi: n0_2) : t_2<OneTimeAvailability>() {
    /**
     * Option order fixes the indices matched in fromJson: 0 is toDate through 6 is
     * availableOvernightEvents. Reordering these names without renumbering the when branches
     * misassigns fields.
     */
    private val options: x_2 =
        x_2.a(
            "toDate",
            "responseCommitmentDays",
            "availableOnShortNotice",
            "fullTime",
            "lastUpdatedTimeStamp",
            "availableEvents",
            "availableOvernightEvents"
        )
    private val nullableLocalDateTimeAdapter: t_2<LocalDateTime?> =
        moshi.b(
            LocalDateTime::class.java,
            emptySet(),
            "toDate"
        )
    private val nullableStringAdapter: t_2<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "responseCommitmentDays"
    )
    /**
     * Uses the boxed Boolean type so a JSON null can be read as null rather than failing as a
     * primitive.
     */
    private val nullableBooleanAdapter: t_2<Boolean?> =
        moshi.b(
            Boolean::class.javaObjectType,
            emptySet(), "availableOnShortNotice"
        )
    private val listOfAvailabilityEventAdapter: t_2<List<AvailabilityEvent>?> =
        moshi.b(
            TypesUtil.newParameterizedType(
                List::class.java,
                AvailabilityEvent::class.java
            ), emptySet(), "availableEvents"
        )
    private val listOfOvernightAvailabilityEventAdapter: t_2<List<OvernightAvailabilityEvent>?> =
        moshi.b(
            TypesUtil.newParameterizedType(
                List::class.java,
                OvernightAvailabilityEvent::class.java
            ), emptySet(), "availableOvernightEvents"
        )

    override fun fromJson(reader: z_2): OneTimeAvailability {
        reader.c()
        var toDate: LocalDateTime? = null
        var responseCommitmentDays: String? = null
        var availableOnShortNotice: Boolean? = null
        var fullTime: Boolean? = null
        var lastUpdatedTimeStamp: LocalDateTime? = null
        var availableEvents: List<AvailabilityEvent>? = null
        var availableOvernightEvents: List<OvernightAvailabilityEvent>? = null
        // When a key repeats, the last value wins, since each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.B(options)) {
                -1 -> {
                    // An unknown key yields -1; the name is skipped first, then its value, so
                    // parsing stays aligned on the next key.
                    reader.J()
                    reader.skipValue()
                }
                0 -> toDate = nullableLocalDateTimeAdapter.fromJson(reader)
                1 -> responseCommitmentDays = nullableStringAdapter.fromJson(reader)
                2 -> availableOnShortNotice = nullableBooleanAdapter.fromJson(reader)
                3 -> fullTime = nullableBooleanAdapter.fromJson(reader)
                4 -> lastUpdatedTimeStamp = nullableLocalDateTimeAdapter.fromJson(reader)
                5 -> {
                    availableEvents = listOfAvailabilityEventAdapter.fromJson(reader)
                    // An explicit JSON null for a required list fails here, at the offending
                    // value, rather than after the whole object is read.
                    if (availableEvents == null) {
                        throw f_2.m(
                            "availableEvents",
                            "availableEvents",
                            reader
                        )
                    }
                }
                6 -> {
                    availableOvernightEvents = listOfOvernightAvailabilityEventAdapter.fromJson(reader)
                    if (availableOvernightEvents == null) {
                        throw f_2.m(
                            "availableOvernightEvents",
                            "availableOvernightEvents",
                            reader
                        )
                    }
                }
            }
        }
        reader.f()
        val result: OneTimeAvailability
        // A required list whose key never appeared is still null here, so it fails after the
        // object closes. An empty array passes both checks.
        result = if (availableEvents == null) {
            throw f_2.g(
                "availableEvents",
                "availableEvents",
                reader
            )
        } else if (availableOvernightEvents == null) {
            throw f_2.g(
                "availableOvernightEvents",
                "availableOvernightEvents",
                reader
            )
        } else {
            OneTimeAvailability(
                toDate, responseCommitmentDays, availableOnShortNotice, fullTime, lastUpdatedTimeStamp,
                availableEvents, availableOvernightEvents
            )
        }
        return result
    }

    override fun toJson(writer: f0_2, value: OneTimeAvailability?) {
        if (value == null) {
            // Null values are refused here; callers that write null must use a null-safe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null ones, in the same order as the read options.
        writer.c()
        writer.k("toDate")
        nullableLocalDateTimeAdapter.toJson(writer, value.toDate)
        writer.k("responseCommitmentDays")
        nullableStringAdapter.toJson(writer, value.responseCommitmentDays)
        writer.k("availableOnShortNotice")
        nullableBooleanAdapter.toJson(writer, value.availableOnShortNotice)
        writer.k("fullTime")
        nullableBooleanAdapter.toJson(writer, value.fullTime)
        writer.k("lastUpdatedTimeStamp")
        nullableLocalDateTimeAdapter.toJson(writer, value.lastUpdatedTimeStamp)
        writer.k("availableEvents")
        listOfAvailabilityEventAdapter.toJson(writer, value.availableEvents)
        writer.k("availableOvernightEvents")
        listOfOvernightAvailabilityEventAdapter.toJson(writer, value.availableOvernightEvents)
        writer.j()
    }

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(OneTimeAvailability)"
        // The capacity of 41 matches the length of the description string.
        val builder: StringBuilder = StringBuilder(41)
        return builder.append(description).toString()
    }
}
