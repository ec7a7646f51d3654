/*
 * Holds the JSON body for updating a claim's provider details: five required strings and a list of
 * changed parameters that defaults to one LOCATION entry.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimUpdateHomeRequestDTO(
    @Json(name = "id") val id: String,
    @Json(name = "providerName") val providerName: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "rate") val rate: String,
    @Json(name = "relationship") val relationship: String,
    @Json(name = "updatedParams") val updatedParams: List<String> = listOf("LOCATION"),
)
