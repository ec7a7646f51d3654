/*
 * Parses and writes ConfirmBucBookingResponse, where booking is required. fromJson reads the one
 * known key through the ConfirmedBucBooking adapter, skips every other key, and then checks that
 * booking was seen. toJson wraps the booking in an object with a single key.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmBucBookingResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConfirmBucBookingResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("booking")

  private val confirmedBucBookingAdapter: JsonAdapter<ConfirmedBucBooking> = moshi.adapter(
      ConfirmedBucBooking::class.java,
      emptySet(), "booking")

  override fun fromJson(reader: JsonReader): ConfirmBucBookingResponse? {
    reader.beginObject()

    var booking: ConfirmedBucBooking? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          booking = confirmedBucBookingAdapter.fromJson(reader)
          // An explicit "booking": null throws here instead of building a response with a null
          // booking.
          if (booking == null) {
            throw Util.unexpectedNull("booking", "booking",
                reader)
          }

        }
        -1 -> {
          // An unknown key is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // This is reached when the key was absent, for example {} or {"other":1}, and it fails with
    // missingProperty.
    if (booking == null) {
      throw Util.missingProperty("booking", "booking", reader)
    }
    return ConfirmBucBookingResponse(
        booking = booking
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfirmBucBookingResponse?) {
    // A null response object has to be handled by the caller or a nullSafe wrapper, because this
    // adapter throws on it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("booking")
    confirmedBucBookingAdapter.toJson(writer, value.booking)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(47) {
      append("GeneratedJsonAdapter(").append("ConfirmBucBookingResponse").append(')')
    }
  }
}
