/*
 * Reads and writes EnterpriseBookingsListDTO and requires its single bookings key to be present
 * and non-null. The list is parsed by a Moshi adapter built for List<BookingDTO>, so each element
 * goes through whatever adapter Moshi has for BookingDTO. Reading fails in two distinct ways: an
 * explicit null value, or a missing key.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class EnterpriseBookingsListDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnterpriseBookingsListDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bookings")

    /**
     * newParameterizedType keeps the element type, which a raw List class token would lose to
     * erasure.
     */
    private val listOfBookingDTOAdapter: JsonAdapter<List<BookingDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookingDTO::class.java),
            emptySet(),
            "bookings"
        )

    override fun fromJson(reader: JsonReader): EnterpriseBookingsListDTO {
        reader.beginObject()
        var bookings: List<BookingDTO>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "bookings": null fails here at once, even if an earlier
                    // duplicate key had held a valid list.
                    bookings = listOfBookingDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookings",
                        "bookings",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // Reached only when the key never appeared; for {} the error names the missing bookings
        // property.
        if (bookings == null) {
            throw Util.missingProperty("bookings", "bookings", reader)
        }

        return EnterpriseBookingsListDTO(bookings)
    }

    override fun toJson(writer: JsonWriter, value_: EnterpriseBookingsListDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookings")
        listOfBookingDTOAdapter.toJson(writer, value_.bookings)
        writer.endObject()
    }

    /**
     * 21 + 25 + 1 = 47, exactly the length of the built string.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("EnterpriseBookingsListDTO")
            append(')')
        }
}
