/*
 * Groups a claim, its billing and a list of receipts, and all three JSON keys are required and
 * must not be null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetReviewDTO(
    @Json(name = "claim") val claim: PetReviewClaimDTO,
    @Json(name = "billing") val billing: ReviewBillingDTO,
    @Json(name = "receipts") val receipts: List<ReviewReceiptDTO>
)
