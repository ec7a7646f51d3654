/*
 * Reads and writes BookingSummaryReviewResponse as a JSON object whose only known key,
 * "paymentSummary", goes to a PaymentSummary adapter from Moshi. Unlike the nullable-field
 * adapters in this package, it enforces the non-null property, so parsing fails if the key is
 * absent or holds null.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingSummaryReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingSummaryReviewResponse>() {

    private val options = JsonReader.Options.of("paymentSummary")
    private val paymentSummaryAdapter =
        moshi.adapter<PaymentSummary>(PaymentSummary::class.java, emptySet(), "paymentSummary")

    override fun toString(): String = buildString(capacity = 50) {
        append("GeneratedJsonAdapter").append('(')
            .append("BookingSummaryReviewResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): BookingSummaryReviewResponse? {

        // This stays null until the key is seen, which is how an absent key is detected after the
        // loop.
        var paymentSummary: PaymentSummary? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull rather than waiting
                // for the end of the object.
                0 -> paymentSummary =
                    paymentSummaryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                        "paymentSummary",
                        "paymentSummary",
                        reader
                    )

                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For input {} the loop ends with paymentSummary still null and this throws
        // missingProperty; an object holding only unknown keys gives the same result.
        return BookingSummaryReviewResponse(
            paymentSummary = paymentSummary
                ?: throw Util.missingProperty(
                    "paymentSummary",
                    "paymentSummary",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookingSummaryReviewResponse?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("paymentSummary")
        paymentSummaryAdapter.toJson(
            writer,
            value.paymentSummary
        )

        writer.endObject()
    }
}
