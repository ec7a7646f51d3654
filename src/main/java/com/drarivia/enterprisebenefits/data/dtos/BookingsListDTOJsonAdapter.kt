/*
 * Parses and writes BookingsListDTO, whose only key, bookings, is required. fromJson hands the
 * array to a List<BookingDTO> adapter and skips any other key. It throws a Moshi error if the key
 * is null or absent, so any DTO it returns carries a list.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class BookingsListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BookingsListDTO>() {

    private val options: Options = Options.of("bookings")

    private val listOfBookingDTOAdapter: JsonAdapter<List<BookingDTO>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookingDTO::class.java), emptySet(), "bookings")

    override fun fromJson(reader: JsonReader): BookingsListDTO? {
        var bookings: List<BookingDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, naming both the property and the JSON key,
                // before the missing-property check is reached.
                0 -> bookings = listOfBookingDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookings", "bookings", reader)
            }
        }
        reader.endObject()
        // This is reached only when no bookings key was seen; an empty array passes, since it
        // yields an empty list.
        if (bookings == null) {
            throw Util.missingProperty("bookings", "bookings", reader)
        }
        return BookingsListDTO(bookings = bookings)
    }

    override fun toJson(writer: JsonWriter, value: BookingsListDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookings")
        listOfBookingDTOAdapter.toJson(writer, value.bookings)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BookingsListDTO").append(')')
    }
}
