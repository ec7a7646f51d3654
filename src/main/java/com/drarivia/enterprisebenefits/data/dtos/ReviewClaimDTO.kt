/*
 * Describes a claim under review as JSON, with its when, careFor and location parts held in their
 * own DTO types.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property date maps to the JSON key when; id may be omitted and then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ReviewClaimDTO(
    @Json(name = "id") val id: String? = null,
    @Json(name = "when") val date: ReviewClaimDateDTO,
    @Json(name = "careFor") val careFor: ReviewClaimWhoDTO,
    @Json(name = "location") val location: ReviewClaimLocationDTO,
    @Json(name = "paymentType") val paymentType: String,
    @Json(name = "futureDate") val futureDate: Boolean,
    @Json(name = "reasonForRequest") val reasonForRequest: String,
    @Json(name = "reasonForCareNotes") val reasonForCareNotes: String?,
)
