/*
 * Holds a claim's start and end date and time, their display forms and two flags. Each JSON key
 * equals its property name, and no property is nullable or defaulted.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimDateDTO(
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "displayStartTime")
    val displayStartTime: String,
    @Json(name = "editable")
    val editable: Boolean,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "displayEndTime")
    val displayEndTime: String,
    @Json(name = "multiDay")
    val multiDay: Boolean,
)
