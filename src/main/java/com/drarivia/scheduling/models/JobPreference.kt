/*
 * Holds job preferences read by JobPreferenceJsonAdapter; only milesWillingToTravel must be
 * present, and avgLocalityRatePerChild defaults to null and stays mutable.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobPreference (
    @Json(name = "maxNumberOfChildren") val maxNumberOfChildren: Int?,
    @Json(name = "milesWillingToTravel") val milesWillingToTravel: Int,
    @Json(name = "ratesByNumberOfChildren") val ratesByNumberOfChildren: List<RatesForChildren>?,
    @Json(name = "avgLocalityRatePerChild") var avgLocalityRatePerChild: Float? = null
)
