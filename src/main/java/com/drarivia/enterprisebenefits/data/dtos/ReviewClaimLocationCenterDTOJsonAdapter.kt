/*
 * Converts between JSON objects and ReviewClaimLocationCenterDTO using Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed name table and reads every known value
 * through one shared String adapter into a local. It skips unknown keys and builds the DTO only
 * after the object closes. toJson writes the three properties in a fixed order, and all three are
 * required and non-null in both directions.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewClaimLocationCenterDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewClaimLocationCenterDTO>() {
  /**
   * selectName returns positions in this table, so cases 0, 1 and 2 in fromJson must stay in this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rate", "phoneNumber", "careProvider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rate")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewClaimLocationCenterDTO)"

  override fun fromJson(reader: JsonReader): ReviewClaimLocationCenterDTO {
    reader.beginObject()
    var rate: String? = null
    var phoneNumber: String? = null
    var careProvider: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null throws at once, while a missing key throws later in the
        // constructor call; a repeated key keeps its last value.
        0 ->
            rate =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
        1 ->
            phoneNumber =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        2 ->
            careProvider =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("careProvider", "careProvider", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it and skipValue then
          // drops the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewClaimLocationCenterDTO(rate = rate ?: throw Util.missingProperty("rate",
            "rate", reader), phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
        "phoneNumber", reader), careProvider = careProvider ?: throw Util.missingProperty("careProvider",
        "careProvider", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ReviewClaimLocationCenterDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)

    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)

    writer.name("careProvider")
    stringAdapter.toJson(writer, value_.careProvider)

    writer.endObject()
  }
}
