/*
 * Request body whose seven properties serialize under JSON keys equal to their names;
 * updatedParams defaults to a single LOCATION entry when omitted.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the generated ClaimUpdateCenterRequestDTOJsonAdapter through this annotation.
 */
@JsonClass(generateAdapter = true)
internal data class ClaimUpdateCenterRequestDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "providerName")
    val providerName: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "rate")
    val rate: String,
    @Json(name = "relationship")
    val relationship: String,
    @Json(name = "zip")
    val zip: String,
    @Json(name = "updatedParams")
    val updatedParams: List<String> = listOf("LOCATION"),
)
