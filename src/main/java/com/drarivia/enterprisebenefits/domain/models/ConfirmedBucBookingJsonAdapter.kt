/*
 * Converts between a JSON object and ConfirmedBucBooking with Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches them against options to fill local variables,
 * then builds the model. toJson writes both keys back in a fixed order. The two delegate adapters
 * are looked up once at construction and reused on every call.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmedBucBookingJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmedBucBooking>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson must keep the
     * same order: 0 is bookingId, 1 is externalBookingId.
     */
    private val options = JsonReader.Options.of("bookingId", "externalBookingId")
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "bookingId")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "externalBookingId")
    }

    override fun fromJson(reader: JsonReader): ConfirmedBucBooking {
        reader.beginObject()
        var bookingId: String? = null
        var externalBookingId: String? = null

        // Keys not in options are skipped along with their values, and a key seen twice keeps its
        // last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for bookingId throws here at once, while an absent bookingId is
                // caught only after the loop.
                0 -> bookingId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookingId", "bookingId", reader)
                1 -> externalBookingId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing bookingId fails here, but externalBookingId may stay null whether the key was
        // absent or held null.
        return ConfirmedBucBooking(
            bookingId = bookingId
                ?: throw Util.missingProperty("bookingId", "bookingId", reader),
            externalBookingId = externalBookingId
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmedBucBooking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookingId")
        stringAdapter.toJson(writer, value.bookingId)
        writer.name("externalBookingId")
        // For a null externalBookingId, whether the key appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.externalBookingId)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the label, so the builder never grows.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ConfirmedBucBooking)") }
}
