/*
 * Request body of five String properties plus updatedParams, each written under its own name as
 * the JSON key; updatedParams defaults to one WHEN entry.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Points Moshi at the generated ClaimUpdateDateRequestDTOJsonAdapter.
 */
@JsonClass(generateAdapter = true)
internal data class ClaimUpdateDateRequestDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "updatedParams")
    val updatedParams: List<String> = listOf("WHEN"),
)
