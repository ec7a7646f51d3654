/*
 * Maps JSON objects to and from ReviewClaimLocationHomeDTO, whose four properties are all strings
 * and so share one String adapter. fromJson stores each recognised value in a local and rejects an
 * explicit null immediately. It ignores unknown keys, and after endObject it throws for any key
 * that never appeared. toJson requires a non-null value and emits relationship, rate, phoneNumber
 * and careProvider in that order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewClaimLocationHomeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewClaimLocationHomeDTO>() {
  /**
   * selectName returns the index of the matched entry, so this order ties to cases 0 to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relationship", "rate", "phoneNumber",
      "careProvider")

  /**
   * Although requested for relationship, this adapter also reads and writes rate, phoneNumber and
   * careProvider.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "relationship")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewClaimLocationHomeDTO)"

  override fun fromJson(reader: JsonReader): ReviewClaimLocationHomeDTO {
    reader.beginObject()
    var relationship: String? = null
    var rate: String? = null
    var phoneNumber: String? = null
    var careProvider: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            relationship =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("relationship", "relationship", reader)
        1 ->
            rate =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
        2 ->
            phoneNumber =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        3 ->
            careProvider =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("careProvider", "careProvider", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the unmatched name and its value keeps the reader positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is checked here rather than while scanning, since keys may arrive in any
    // order; an object with only three of the four keys throws for the one left out.
    return ReviewClaimLocationHomeDTO(relationship = relationship ?:
        throw Util.missingProperty("relationship", "relationship", reader), rate =
        rate ?: throw Util.missingProperty("rate", "rate", reader), phoneNumber =
        phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        careProvider = careProvider ?: throw Util.missingProperty("careProvider", "careProvider",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: ReviewClaimLocationHomeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relationship")
    stringAdapter.toJson(writer, value_.relationship)

    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)

    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)

    writer.name("careProvider")
    stringAdapter.toJson(writer, value_.careProvider)

    writer.endObject()
  }
}
