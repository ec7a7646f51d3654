/*
 * Reads and writes ReviewDTO as a four-key JSON object, passing each value to a Moshi adapter for
 * its type: the claim and billing DTO adapters, and list adapters for receipts and disclaimer
 * strings. Errors raised by those nested adapters propagate out of fromJson, since nothing here
 * catches them. Reading tolerates any key order and unknown keys, but every one of the four keys
 * must appear with a non-null value.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReviewDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewDTO>() {
  /**
   * The index order here matches the when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("claim", "billing", "receipts",
      "pnDisclaimerMessages")

  private val reviewClaimDTOAdapter: JsonAdapter<ReviewClaimDTO> = moshi.adapter(ReviewClaimDTO::class.java,
      emptySet(), "claim")

  private val reviewBillingDTOAdapter: JsonAdapter<ReviewBillingDTO> =
      moshi.adapter(ReviewBillingDTO::class.java, emptySet(), "billing")

  private val listOfReviewReceiptDTOAdapter: JsonAdapter<List<ReviewReceiptDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewReceiptDTO::class.java),
      emptySet(), "receipts")

  /**
   * Covers pnDisclaimerMessages, where an empty JSON array is accepted and only a null or absent
   * value is rejected.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pnDisclaimerMessages")

  override fun toJson(writer: JsonWriter, value: ReviewDTO?) {
    // Writing a null DTO throws; wrap with nullSafe to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim")
    reviewClaimDTOAdapter.toJson(writer, value.claim)
    writer.name("billing")
    reviewBillingDTOAdapter.toJson(writer, value.billing)
    writer.name("receipts")
    listOfReviewReceiptDTOAdapter.toJson(writer, value.receipts)
    writer.name("pnDisclaimerMessages")
    listOfStringAdapter.toJson(writer, value.pnDisclaimerMessages)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ReviewDTO {
    reader.beginObject()
    var claim: ReviewClaimDTO? = null
    var billing: ReviewBillingDTO? = null
    var receipts: List<ReviewReceiptDTO>? = null
    var pnDisclaimerMessages: List<String>? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and the last branch skips that name with
      // its value so the reader is at the next key, even when the value is a nested object or
      // array.
      when (reader.selectName(options)) {
        0 -> claim = reviewClaimDTOAdapter.fromJson(reader) ?: throw unexpectedNull("claim",
            "claim", reader)
        1 -> billing = reviewBillingDTOAdapter.fromJson(reader) ?: throw unexpectedNull("billing",
            "billing", reader)
        2 -> receipts = listOfReviewReceiptDTOAdapter.fromJson(reader) ?: throw unexpectedNull("receipts", "receipts", reader)
        3 -> pnDisclaimerMessages = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("pnDisclaimerMessages", "pnDisclaimerMessages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given claim and billing but no receipts key, the receipts check throws missingProperty
    // before pnDisclaimerMessages is examined.
    return ReviewDTO(
        claim = claim ?: throw missingProperty("claim", "claim", reader),
        billing = billing ?: throw missingProperty("billing", "billing", reader),
        receipts = receipts ?: throw missingProperty("receipts", "receipts", reader),
        pnDisclaimerMessages = pnDisclaimerMessages ?: throw missingProperty("pnDisclaimerMessages", "pnDisclaimerMessages", reader)
    )
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReviewDTO").append(')') }
}
