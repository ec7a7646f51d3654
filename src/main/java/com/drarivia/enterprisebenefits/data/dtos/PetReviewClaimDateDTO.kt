/*
 * Holds start and end dates as strings and a multiDay flag; every property is non-null and
 * required in JSON.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetReviewClaimDateDTO(
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "multiDay")
    val multiDay: Boolean
)
