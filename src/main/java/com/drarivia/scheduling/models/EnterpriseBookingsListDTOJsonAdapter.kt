package com.drarivia.scheduling.models

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import f40.Util
import jw.TypesUtil

/**
 * Unlike the other adapters here, bookings is required: null or missing fails parsing.
 */
class EnterpriseBookingsListDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnterpriseBookingsListDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bookings")

    /**
     * Parameterized List<BookingDTO> type so each element goes through the BookingDTO adapter.
     */
    private val listOfBookingDTOAdapter: JsonAdapter<List<BookingDTO>> =
        moshi.adapter(
            TypesUtil.newParameterizedType(List::class.java, BookingDTO::class.java),
            emptySet(),
            "bookings"
        )

    override fun fromJson(reader: JsonReader): EnterpriseBookingsListDTO {
        reader.c()
        var bookings: List<BookingDTO>? = null

        while (reader.hasNext()) {
            when (reader.B(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.J()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for bookings fails here at once instead of being
                    // stored.
                    bookings = listOfBookingDTOAdapter.fromJson(reader) ?: throw Util.m(
                        "bookings",
                        "bookings",
                        reader
                    )
                }
            }
        }
        reader.f()

        // Reached when the key never appeared; fails with a missing-property error.
        if (bookings == null) {
            throw Util.g("bookings", "bookings", reader)
        }

        return EnterpriseBookingsListDTO(bookings)
    }

    override fun toJson(writer: JsonWriter, value_: EnterpriseBookingsListDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.k("bookings")
        listOfBookingDTOAdapter.toJson(writer, value_.bookings)
        writer.j()
    }

    /**
     * 47 equals the text length: 21 + 25 + 1.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("EnterpriseBookingsListDTO")
            append(')')
        }
}
