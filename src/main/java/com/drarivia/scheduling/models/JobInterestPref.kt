/*
 * Moshi-mapped job interest with required preferences, type and status and an optional
 * InterestDetailsPref range.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobInterestPref(
    @Json(name = "preferences") val preferences: JobPreference,
    @Json(name = "interestType") val interestType: String,
    @Json(name = "interestDetails") val interestDetails: InterestDetailsPref?,
    @Json(name = "status") var status: String)
