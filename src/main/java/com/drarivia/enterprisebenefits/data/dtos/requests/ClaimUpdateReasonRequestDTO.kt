/*
 * Holds the JSON body for changing a claim's care reason; updatedParams defaults to a single
 * REASON entry.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimUpdateReasonRequestDTO(
    @Json(name = "id") val id: String,
    @Json(name = "reasonForCare") val reasonForCare: String,
    @Json(name = "updatedParams") val updatedParams: List<String> = listOf("REASON"),
)
