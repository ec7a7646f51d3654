/*
 * Wraps one required PaymentSummary read from the JSON "paymentSummary" field.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingSummaryReviewResponse(
    @Json(name = "paymentSummary")
    val paymentSummary: PaymentSummary
)
