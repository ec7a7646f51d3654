/*
 * Converts OneTimeAvailability to and from a JSON object with Moshi, one property per key. The
 * field adapters are looked up once in the constructor and reused by fromJson and toJson, and
 * properties of the same type share an adapter. fromJson accepts keys in any order and skips
 * unknown ones, then builds the object after the closing brace is consumed. toJson writes all
 * seven keys in a fixed order. Only the two event lists are required.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime
import com.squareup.moshi.Types

class OneTimeAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<OneTimeAvailability>() {
    /**
     * selectName returns the index of a matching name in this list, so this order must stay in
     * step with branches 0 to 6 in fromJson; -1 means the name is not listed.
     */
    private val options: Options =
        Options.of(
            "toDate",
            "responseCommitmentDays",
            "availableOnShortNotice",
            "fullTime",
            "lastUpdatedTimeStamp",
            "availableEvents",
            "availableOvernightEvents"
        )
    /**
     * Shared by toDate and lastUpdatedTimeStamp. Moshi has no built-in java.time support, so the
     * Moshi passed in must have a LocalDateTime adapter registered, or this lookup throws when the
     * adapter is constructed.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(
            LocalDateTime::class.java,
            emptySet(),
            "toDate"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseCommitmentDays"
    )
    /**
     * javaObjectType asks for the boxed Boolean so that JSON null can be held. The same adapter
     * serves availableOnShortNotice and fullTime.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "availableOnShortNotice"
        )
    private val listOfAvailabilityEventAdapter: JsonAdapter<List<AvailabilityEvent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AvailabilityEvent::class.java
            ), emptySet(), "availableEvents"
        )
    private val listOfOvernightAvailabilityEventAdapter: JsonAdapter<List<OvernightAvailabilityEvent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OvernightAvailabilityEvent::class.java
            ), emptySet(), "availableOvernightEvents"
        )

    override fun fromJson(reader: JsonReader): OneTimeAvailability {
        reader.beginObject()
        var toDate: LocalDateTime? = null
        var responseCommitmentDays: String? = null
        var availableOnShortNotice: Boolean? = null
        var fullTime: Boolean? = null
        var lastUpdatedTimeStamp: LocalDateTime? = null
        var availableEvents: List<AvailabilityEvent>? = null
        var availableOvernightEvents: List<OvernightAvailabilityEvent>? = null
        // A key that appears twice is read twice, and the later value wins. For example,
        // {"fullTime":true,"extra":[1]} sets fullTime, skips extra entirely, and then fails after
        // the loop because both lists are absent.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is consumed first, and then its whole value is discarded,
                    // including any nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> toDate = nullableLocalDateTimeAdapter.fromJson(reader)
                1 -> responseCommitmentDays = nullableStringAdapter.fromJson(reader)
                2 -> availableOnShortNotice = nullableBooleanAdapter.fromJson(reader)
                3 -> fullTime = nullableBooleanAdapter.fromJson(reader)
                4 -> lastUpdatedTimeStamp = nullableLocalDateTimeAdapter.fromJson(reader)
                5 -> {
                    availableEvents = listOfAvailabilityEventAdapter.fromJson(reader)
                    // An explicit JSON null for a required list is rejected here with a
                    // JsonDataException naming the key. An absent key is a different case, caught
                    // after the loop.
                    if (availableEvents == null) {
                        throw Util.unexpectedNull(
                            "availableEvents",
                            "availableEvents",
                            reader
                        )
                    }
                }
                6 -> {
                    availableOvernightEvents = listOfOvernightAvailabilityEventAdapter.fromJson(reader)
                    if (availableOvernightEvents == null) {
                        throw Util.unexpectedNull(
                            "availableOvernightEvents",
                            "availableOvernightEvents",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        val result: OneTimeAvailability
        // Absent required lists are detected only after endObject. availableEvents is checked
        // first, so when both lists are missing the error names it. The five optional properties
        // stay null if their keys never appeared.
        result = if (availableEvents == null) {
            throw Util.missingProperty(
                "availableEvents",
                "availableEvents",
                reader
            )
        } else if (availableOvernightEvents == null) {
            throw Util.missingProperty(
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

    /**
     * A null value throws, so callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OneTimeAvailability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toDate")
        nullableLocalDateTimeAdapter.toJson(writer, value.toDate)
        writer.name("responseCommitmentDays")
        nullableStringAdapter.toJson(writer, value.responseCommitmentDays)
        writer.name("availableOnShortNotice")
        nullableBooleanAdapter.toJson(writer, value.availableOnShortNotice)
        writer.name("fullTime")
        nullableBooleanAdapter.toJson(writer, value.fullTime)
        writer.name("lastUpdatedTimeStamp")
        nullableLocalDateTimeAdapter.toJson(writer, value.lastUpdatedTimeStamp)
        writer.name("availableEvents")
        listOfAvailabilityEventAdapter.toJson(writer, value.availableEvents)
        writer.name("availableOvernightEvents")
        listOfOvernightAvailabilityEventAdapter.toJson(writer, value.availableOvernightEvents)
        writer.endObject()
    }

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(OneTimeAvailability)"
        // Capacity 41 equals the length of the description, so the append fits without growing the
        // buffer.
        val builder: StringBuilder = StringBuilder(41)
        return builder.append(description).toString()
    }
}
