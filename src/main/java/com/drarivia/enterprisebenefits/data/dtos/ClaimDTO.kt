package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO representing a Claim.
 *
 * @constructor Create ClaimDTO
 * @property id ID of the Claim.
 * @property status Status of the Claim.
 * @property careProvider Name of the care provider.
 * @property careProviderPhoneNumber Optional phone number of the care provider.
 * @property providerRelationshipToClaimant Optional relationship between the care provider and the claimant.
 * @property startDate Start date for the requested Claim.
 * @property endDate End date for the requested Claim.
 * @property startTime Start time for the requested Claim.
 * @property endTime End time for the requested Claim.
 * @property displayStartTime Formatted start time for display purposes.
 * @property displayEndTime Formatted end time for display purposes.
 * @property reasonForCare Reason for care associated with the Claim.
 * @property reasonForCareOther Optional custom reason for care.
 * @property memberPhoneNumber Contact phone number of the member.
 * @property type Type of Claim being filed.
 * @property rate Rate associated with the Claim.
 */
@JsonClass(generateAdapter = true)
data class ClaimDTO(
    @Json(name = "status")
    val status: ClaimStatusDTO,
    @Json(name = "rate")
    val rate: Int,
    @Json(name = "careProvider")
    val careProvider: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "reasonForCareOther")
    val reasonForCareOther: String?,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "memberPhoneNumber")
    val memberPhoneNumber: String,
    @Json(name = "reasonForCare")
    val reasonForCare: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "displayStartTime")
    val displayStartTime: String,
    @Json(name = "displayEndTime")
    val displayEndTime: String,
    @Json(name = "providerRelationshipToClaimant")
    val providerRelationshipToClaimant: String?,
    @Json(name = "careProviderPhoneNumber")
    val careProviderPhoneNumber: String?
)
