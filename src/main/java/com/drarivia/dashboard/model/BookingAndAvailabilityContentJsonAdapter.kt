/*
 * Converts BookingAndAvailabilityContent to and from a two-key JSON object. The list and string
 * adapters come from the Moshi instance once, at construction, and are reused on every call.
 * fromJson walks the object key by key and fills local variables. It builds the model only after
 * endObject. toJson always writes both keys in a fixed order and writes JSON null for null fields.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookingAndAvailabilityContentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BookingAndAvailabilityContent>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is bookings and 1 is
     * lastUpdatedTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookings", "lastUpdatedTime")

    private val nullableListOfCaregiverBookingCardAdapter:
            JsonAdapter<List<CaregiverBookingCard>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, CaregiverBookingCard::class.java), emptySet(),
        "bookings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lastUpdatedTime")

    override fun fromJson(reader: JsonReader): BookingAndAvailabilityContent {
        var bookings: List<CaregiverBookingCard>? = null
        var lastUpdatedTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> bookings = nullableListOfCaregiverBookingCardAdapter.fromJson(reader)
                1 -> lastUpdatedTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys need both calls, skipName and then skipValue, so the reader
                    // stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that are missing from the JSON leave their fields null.
        return BookingAndAvailabilityContent(
                bookings = bookings,
                lastUpdatedTime = lastUpdatedTime
        )
    }

    override fun toJson(writer: JsonWriter, value: BookingAndAvailabilityContent?) {
        if (value == null) {
            // Null top-level values are rejected here; callers wanting null output must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookings")
        nullableListOfCaregiverBookingCardAdapter.toJson(writer, value.bookings)
        writer.name("lastUpdatedTime")
        nullableStringAdapter.toJson(writer, value.lastUpdatedTime)
        writer.endObject()
    }

    /**
     * The capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BookingAndAvailabilityContent").append(')')
    }
}
