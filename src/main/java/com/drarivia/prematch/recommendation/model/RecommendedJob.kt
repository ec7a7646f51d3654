package com.drarivia.prematch.recommendation.model

import e40.p_2
import e40.u_2
import ml.AttributeKey

/**
 * Fields mapped by name take their JSON keys from the name annotation, so renaming a Kotlin
 * property keeps the wire format; unannotated fields use their property names and fall back to
 * defaults when absent.
 */
@u_2(generateAdapter = true)
data class RecommendedJob(
    @p_2(name = "seekerJobId")
    val jobId: Long,
    @p_2(name = "jobTitle")
    val title: String,
    @p_2(name = "seekerCustomName")
    val seekerName: String?,
    @p_2(name = "city")
    val city: String,
    @p_2(name = "jobDescription")
    val description: String,
    @p_2(name = "imageURL")
    val imageURL: String?,
    @p_2(name = "serviceLevelAttributes")
    val serviceLevelAttributes: ServiceLevelAttributes?,
    @p_2(name = "fromRate")
    val fromRate: Int?,
    @p_2(name = "rateTo")
    val rateTo: Int?,
    @p_2(name = "jobCategory")
    val jobCategory: String?,
    @p_2(name = "useCareForRouting")
    val useCareForRouting: Boolean = false,
    @p_2(name = "comfortableWithPets")
    val comfortableWithPets: Boolean = false,
    @p_2(name = "ownTransportation")
    val ownTransportation: Boolean = false,
    @p_2(name = "nonSmoker")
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
    // Transient and lateinit, so it is never read from JSON and must be assigned before first
    // access, or reading it throws.
    @field:Transient
    lateinit var attributes: Map<AttributeKey, String>

    // Both rates are needed: 10 and 15 give "10-15/hr", and a missing either bound gives an empty
    // string.
    val billing: String
        get() = if (fromRate != null && rateTo != null) "${fromRate}-${rateTo}/hr" else ""
}
