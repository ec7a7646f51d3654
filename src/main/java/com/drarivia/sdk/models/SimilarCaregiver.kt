/*
 * Holds one caregiver entry as all-nullable fields, each bound by @Json to a JSON key; the JSON
 * key serviceId fills the serviceType property, and favorite is the only field that can change
 * after construction.
 */
package com.drarivia.sdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * With generateAdapter set, Moshi looks for the adapter class SimilarCaregiverJsonAdapter in this
 * package.
 */
@JsonClass(generateAdapter = true)
data class SimilarCaregiver(
        @Json(name = "providerId") val providerId: Long?,
        @Json(name = "serviceId") val serviceType: ServiceType?,
        @Json(name = "serviceProfileId") val serviceProfileId: Int?,
        @Json(name = "displayName") val displayName: String?,
        @Json(name = "avgReviewRating") val avgReviewRating: Double?,
        @Json(name = "numberOfReviews") val numberOfReviews: Int?,
        @Json(name = "favorite") var favorite: Boolean?,
        @Json(name = "imageURL") val imageURL: String?,
        @Json(name = "yearsOfExperience") val yearsOfExperience: Int?,
        @Json(name = "hourlyRateFrom") val hourlyRateFrom: Int?,
        @Json(name = "hourlyRateTo") val hourlyRateTo: Int?,
        @Json(name = "rate") val rate: String?
)
