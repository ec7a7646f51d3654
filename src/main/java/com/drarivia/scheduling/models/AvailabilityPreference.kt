/*
 * Wraps the list of job interest preferences that Moshi maps from "jobInterests".
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityPreference(
    @Json(name = "jobInterests")
    val jobInterests: List<JobInterestPref>?
)
