/*
 * Maps ProvidersToReview to and from a JSON object with the required keys count and providers. The
 * reader accepts keys in any order, skips unknown ones, and validates only after the object
 * closes. Each list element goes through the adapter Moshi supplies for Provider, so one bad
 * element fails the whole read.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ProvidersToReviewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProvidersToReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "providers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "count")

  private val listOfProviderAdapter: JsonAdapter<List<Provider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Provider::class.java), emptySet(), "providers")

  override fun toJson(writer: JsonWriter, review_: ProvidersToReview?) {
    if (review_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    this.intAdapter.toJson(writer, review_.count)
    writer.name("providers")
    this.listOfProviderAdapter.toJson(writer, review_.providers)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProvidersToReview {
    var count: Int? = null
    var providers: List<Provider>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // count is stored as read and is not compared with the length of providers.
        0 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> providers = this.listOfProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers", "providers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here, while a key present with null has already thrown
    // unexpectedNull inside the loop.
    if (count == null) {
      throw Util.missingProperty("count", "count", reader)
    }
    if (providers == null) {
      throw Util.missingProperty("providers", "providers", reader)
    }
    return ProvidersToReview(count = count, providers = providers)
  }

  override fun toString(): String {
    // 39 is 21 for the prefix, 17 for ProvidersToReview and 1 for the parenthesis.
    return buildString(39) {
        append("GeneratedJsonAdapter(")
        .append("ProvidersToReview")
        .append(')')
    }
  }
}
