/*
 * Bundles a review's claim, billing, receipts and disclaimer strings; all four properties are
 * non-null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewDTO(
        @Json(name = "claim") val claim: ReviewClaimDTO,
        @Json(name = "billing") val billing: ReviewBillingDTO,
        @Json(name = "receipts") val receipts: List<ReviewReceiptDTO>,
        @Json(name = "pnDisclaimerMessages") val pnDisclaimerMessages: List<String>
)
