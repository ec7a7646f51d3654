/*
 * Converts SeekersToRequestReview to and from JSON. Reading the seekers array hands each element
 * to the Seeker adapter that Moshi resolves for the list type. Unknown keys are skipped, and both
 * fields must be present and non-null.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SeekersToRequestReviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeekersToRequestReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "seekers")

  /**
   * javaPrimitiveType selects Moshi's int adapter, which reads a JSON number into a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * The parameterized List<Seeker> type makes Moshi build a collection adapter that delegates each
   * element to the Seeker adapter.
   */
  private val listOfSeekerAdapter: JsonAdapter<List<Seeker>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Seeker::class.java), emptySet(),
          "seekersList")

  override fun toJson(writer: JsonWriter, value_: SeekersToRequestReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("seekers")
    listOfSeekerAdapter.toJson(writer, value_.seekersList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SeekersToRequestReview {
    reader.beginObject()
    var count: Int? = null
    var seekersList: List<Seeker>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader)
          if (count == null) {
            throw Util.unexpectedNull("count", "count", reader)
          }
        }
        // Errors here name the property seekersList and the JSON key seekers, because the two
        // names differ.
        1 -> {
          seekersList = listOfSeekerAdapter.fromJson(reader)
          if (seekersList == null) {
            throw Util.unexpectedNull("seekersList", "seekers", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing count or seekers key is reported only at this point, after endObject has consumed
    // the closing brace.
    return SeekersToRequestReview(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        seekersList = seekersList ?: throw Util.missingProperty("seekersList", "seekers", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeekersToRequestReview" + ")"
}
