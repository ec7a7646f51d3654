/*
 * Converts a MarkReviewPost to and from a JSON object whose only recognised key is reviewId.
 * Reading walks the object once, ignores any other key, and builds the value only after the object
 * closes, so a missing reviewId fails after the whole object has been consumed.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarkReviewPostJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkReviewPost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reviewId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "reviewId")


  override fun toJson(writer: JsonWriter, value_: MarkReviewPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviewId")
    this.longAdapter.toJson(writer, value_.reviewId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MarkReviewPost {
    var reviewId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched key's index, here 0, or -1 for an unknown key. A repeated
      // reviewId overwrites the earlier value, so {"reviewId":5,"reviewId":7} yields 7.
      when (reader.selectName(this.options)) {
        0 -> {
          reviewId = this.longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("reviewId", "reviewId", reader)
        }

        -1 -> {
          // On -1 the name is still unread, so it has to be skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (reviewId == null) {
      throw Util.missingProperty("reviewId", "reviewId", reader)
    }
    return MarkReviewPost(reviewId)
  }

  override fun toString(): String {
    // The capacity of 36 is the exact length: 21 for the prefix, 14 for the type name and 1 for
    // the parenthesis.
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("MarkReviewPost").append(')')
    }
  }
}
