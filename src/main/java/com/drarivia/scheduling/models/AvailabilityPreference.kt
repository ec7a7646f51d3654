package com.drarivia.scheduling.models

import e40.Json
import e40.JsonClass

/**
 * The adapter reads and writes only "jobInterests".
 */
@JsonClass(generateAdapter = true)
data class AvailabilityPreference(
    @Json(name = "jobInterests")
    val jobInterests: List<JobInterestPref>?
)
