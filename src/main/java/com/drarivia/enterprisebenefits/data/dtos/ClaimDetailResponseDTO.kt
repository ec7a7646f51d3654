/*
 * Holds a claim detail response; Moshi requires both the claim object and the receipts array.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClaimDetailResponseDTO(
    @Json(name = "claim") val claim: ReviewClaimDTO,
    @Json(name = "receipts") val receipts: List<ReviewReceiptDTO>
)
