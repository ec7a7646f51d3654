/*
 * Holds one recommended job decoded from JSON by a Moshi-generated adapter, which maps wire keys
 * such as seekerJobId onto shorter property names. Transient fields carry screen state rather than
 * payload data, and the billing text is derived from the rate fields.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedJob(
    @Json(name = "seekerJobId")
    val jobId: Long,
    @Json(name = "jobTitle")
    val title: String,
    @Json(name = "seekerCustomName")
    val seekerName: String?,
    @Json(name = "city")
    val city: String,
    @Json(name = "jobDescription")
    val description: String,
    @Json(name = "imageURL")
    val imageURL: String?,
    @Json(name = "serviceLevelAttributes")
    val serviceLevelAttributes: ServiceLevelAttributes?,
    @Json(name = "fromRate")
    val fromRate: Int?,
    @Json(name = "rateTo")
    val rateTo: Int?,
    @Json(name = "jobCategory")
    val jobCategory: String?,
    @Json(name = "useCareForRouting")
    val useCareForRouting: Boolean = false,
    @Json(name = "comfortableWithPets")
    val comfortableWithPets: Boolean = false,
    @Json(name = "ownTransportation")
    val ownTransportation: Boolean = false,
    @Json(name = "nonSmoker")
    val nonSmoker: Boolean = false,
    val seekerFirstName: String = "",
    val whenCreated: String = "",
    val rateRangeStr: String = "",
    val numberOfApplicants: Int = 0,
    val jobFrequency: String = "",
    val distance: String = "",
    val jobStartDate: String = "",
    val jobStartDateTime: Long = 0,
    val nextJobStartDate: String = "",
    val nextJobStartDateTime: Long = 0,
    val jobEndDate: String?,
    val jobEndDateTime: Long?,
    val totalJobDurationTxt: String = "",
    val serviceId: String = "",
    var schedule: Schedule? = null,
    @field:Transient
    var collapsed: Boolean = true
) {
    // The adapter never fills this map, so reading it before code assigns it throws
    // UninitializedPropertyAccessException.
    @field:Transient
    lateinit var attributes: Map<AttributeKey, String>

    // Recomputed on each read: fromRate 15 and rateTo 25 give "15-25/hr", and a null on either
    // side gives an empty string.
    val billing: String
        get() = if (fromRate != null && rateTo != null) "${fromRate}-${rateTo}/hr" else ""
}
