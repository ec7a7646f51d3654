/*
 * Reads and writes PetReviewDTO as a JSON object whose three values are handled by other adapters
 * that the constructor obtains from Moshi. Claim and billing use the PetReviewClaimDTO and
 * ReviewBillingDTO adapters. Receipts uses a List adapter built from a parameterized type, so each
 * element goes through the ReviewReceiptDTO adapter. fromJson hands each nested value to its
 * adapter while the reader sits on that value, then checks that all three were present, and toJson
 * writes claim, billing and receipts in that order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class PetReviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetReviewDTO>() {
    /**
     * Positions 0 to 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("claim",
    "billing",
    "receipts")

    private val petReviewClaimDTOAdapter: JsonAdapter<PetReviewClaimDTO> =
            moshi.adapter<PetReviewClaimDTO>(PetReviewClaimDTO::class.java, emptySet(), "claim")

    private val reviewBillingDTOAdapter: JsonAdapter<ReviewBillingDTO> =
            moshi.adapter<ReviewBillingDTO>(ReviewBillingDTO::class.java, emptySet(), "billing")

    /**
     * Types.g0 builds the parameterized List type of ReviewReceiptDTO so Moshi picks an
     * element-aware list adapter.
     */
    private val listOfReviewReceiptDTOAdapter:
            JsonAdapter<List<ReviewReceiptDTO>> =
            moshi.adapter<List<ReviewReceiptDTO>>(Types.newParameterizedType(List::class.java,
            ReviewReceiptDTO::class.java), emptySet(), "receipts")

    public override fun toJson(writer: JsonWriter, value_: PetReviewDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim")
        petReviewClaimDTOAdapter.toJson(writer, value_.claim)
        writer.name("billing")
        reviewBillingDTOAdapter.toJson(writer, value_.billing)
        writer.name("receipts")
        listOfReviewReceiptDTOAdapter.toJson(writer, value_.receipts)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): PetReviewDTO {
        var claim: PetReviewClaimDTO? = null
        var billing: ReviewBillingDTO? = null
        // An empty receipts array is accepted, and only a missing key or JSON null fails.
        var receipts: List<ReviewReceiptDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A failure inside a nested value, such as a missing key inside claim, throws
                    // from the delegate adapter and stops this read.
                    claim = petReviewClaimDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("claim", "claim", reader)
                }
                1 -> {
                    billing = reviewBillingDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("billing", "billing", reader)
                }
                2 -> {
                    receipts = listOfReviewReceiptDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receipts", "receipts", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several keys are missing the error names
        // claim first.
        return PetReviewDTO(
                claim = claim ?: throw Util.missingProperty("claim", "claim", reader),
                billing = billing ?: throw Util.missingProperty("billing", "billing", reader),
                receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader)
        )
    }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PetReviewDTO").append(')') }
}
