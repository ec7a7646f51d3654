/*
 * Maps PendingReview to and from a JSON object with the keys count and seekers; the seekers value
 * is stored in the seekersList property. On reading, both keys are required and must not be null.
 * List elements are handled by whatever adapter the Moshi instance gives for Seeker. Writing
 * always emits count before seekers.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class PendingReviewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PendingReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "seekers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "count")

  /**
   * Types.newParameterizedType builds List<Seeker> at runtime, because a Kotlin class literal
   * cannot carry the element type.
   */
  private val listOfSeekerAdapter: JsonAdapter<List<Seeker>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Seeker::class.java), emptySet(), "seekersList")

  public override fun toJson(writer: JsonWriter, review_: PendingReview?) {
    if (review_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    this.intAdapter.toJson(writer, (review_.count as Int))
    writer.name("seekers")
    this.listOfSeekerAdapter.toJson(writer, (review_.seekersList as List<Seeker>))
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PendingReview {
    var count: Int? = null
    var seekersList: List<Seeker>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        // The error names both the property seekersList and the JSON key seekers, so the message
        // points at either side.
        1 -> seekersList = this.listOfSeekerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seekersList", "seekers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (count == null) {
      throw Util.missingProperty("count", "count", reader)
    }
    count = count as Int
    if (seekersList == null) {
      throw Util.missingProperty("seekersList", "seekers", reader)
    }
    seekersList = seekersList as List<Seeker>
    return PendingReview(count = count, seekersList = seekersList)
  }

  public override fun toString(): String {
    // 35 is the 21-character prefix, plus 13 for PendingReview, plus 1 for the closing
    // parenthesis.
    return buildString(35) {
      append("GeneratedJsonAdapter(").append("PendingReview").append(')')
    }
  }
}
