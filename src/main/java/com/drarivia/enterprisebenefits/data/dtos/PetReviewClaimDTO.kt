/*
 * Describes a pet review claim as JSON, with the "when" key mapped to date. Only id has a default,
 * and reasonForCareNotes may be null but has no default, so it must always be passed.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetReviewClaimDTO(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "when")
    val date: PetReviewClaimDateDTO,
    @Json(name = "petDetails")
    val petDetails: List<PetReviewClaimWhoChildDTO>,
    @Json(name = "providerDetails")
    val providerDetails: PetReviewClaimLocationDTO,
    @Json(name = "paymentType")
    val paymentType: String,
    @Json(name = "reasonForRequest")
    val reasonForRequest: String,
    @Json(name = "reasonForCareNotes")
    val reasonForCareNotes: String?
)
