/*
 * Maps a JSON object holding a claim object and a receipts array to ClaimDetailResponseDTO and
 * back. fromJson passes each value to an adapter fetched from Moshi once at construction. It
 * builds the result only after the object is closed and both keys have been seen with non-null
 * values. toJson writes the two keys in the same order as options.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClaimDetailResponseDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClaimDetailResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("claim", "receipts")

    private val reviewClaimDTOAdapter: JsonAdapter<ReviewClaimDTO> =
        moshi.adapter(ReviewClaimDTO::class.java, kotlin.collections.emptySet(), "claim")

    /**
     * Types.newParameterizedType supplies the List<ReviewReceiptDTO> type that a plain class
     * literal cannot express. Moshi therefore returns a list adapter that reads a JSON array one
     * element at a time with the ReviewReceiptDTO adapter. An empty array yields an empty list,
     * which passes the null and missing checks in fromJson.
     */
    private val listOfReviewReceiptDTOAdapter: JsonAdapter<List<ReviewReceiptDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReviewReceiptDTO::class.java), kotlin.collections.emptySet(), "receipts")

    override fun toString(): kotlin.String {
        return kotlin.text.buildString(44) {
            append("GeneratedJsonAdapter(").append("ClaimDetailResponseDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClaimDetailResponseDTO {
        var claim: ReviewClaimDTO? = null
        var receipts: List<ReviewReceiptDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> claim =
                    reviewClaimDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim", "claim", reader)
                1 -> receipts =
                    listOfReviewReceiptDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipts", "receipts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClaimDetailResponseDTO(
            claim = claim ?: throw Util.missingProperty("claim", "claim", reader),
            receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimDetailResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim")
        reviewClaimDTOAdapter.toJson(writer, value_.claim)
        writer.name("receipts")
        listOfReviewReceiptDTOAdapter.toJson(writer, value_.receipts)
        writer.endObject()
    }
}
