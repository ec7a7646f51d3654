/*
 * Carries the start and max values of a claim request, both required JSON strings.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimRequestDTO(
    @Json(name = "start") val start: String,
    @Json(name = "max") val max: String
)
