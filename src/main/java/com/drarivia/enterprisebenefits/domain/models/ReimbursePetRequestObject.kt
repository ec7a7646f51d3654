package com.drarivia.enterprisebenefits.domain.models

import e40.Json
import e40.JsonClass

/**
 * All three names are required and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
data class ReimbursePetRequestObject(
    @Json(name = "petId") val petId: String,
    @Json(name = "petName") val petName: String,
    @Json(name = "petType") val petType: String
)
