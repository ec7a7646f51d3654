/*
 * Converts BucProfileResponse to and from JSON by matching field names directly. fromJson walks
 * the object's names once, hands each known value to the adapter for its type and skips the rest.
 * toJson writes both fields back in a fixed order. The two nested adapters are fetched from Moshi
 * once, at construction, and reused for every call.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BucProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BucProfileResponse>() {

  /**
   * The order of names here decides the when branches below: index 0 is creditCard and index 1 is
   * employer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creditCard", "employer")

  private val nullableBucCreditCardAdapter: JsonAdapter<BucCreditCard?> = moshi.adapter(
      BucCreditCard::class.java, emptySet(), "creditCard")

  private val nullableBucEmployerAdapter: JsonAdapter<BucEmployer?> = moshi.adapter(
      BucEmployer::class.java, emptySet(), "employer")

  override fun fromJson(reader: JsonReader): BucProfileResponse? {
    reader.beginObject()

    var creditCard: BucCreditCard? = null
    var employer: BucEmployer? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null leaves creditCard null, and if the key repeats, the last value wins.
          creditCard = nullableBucCreditCardAdapter.fromJson(reader)
        }
        1 -> {
          employer = nullableBucEmployerAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole unknown value, nested objects included, so extra fields
          // in the response do not stop parsing.
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // Nothing here is required, so an empty object {} yields a response with both fields null.
    return BucProfileResponse(
        creditCard = creditCard,
        employer = employer
    )
  }

  override fun toJson(writer: JsonWriter, value: BucProfileResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creditCard")
    nullableBucCreditCardAdapter.toJson(writer, value.creditCard)
    writer.name("employer")
    nullableBucEmployerAdapter.toJson(writer, value.employer)
    writer.endObject()
  }

  override fun toString(): String {
    // The 40 only presizes the builder, and the result is
    // GeneratedJsonAdapter(BucProfileResponse).
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("BucProfileResponse").append(')')
    }
  }
}
