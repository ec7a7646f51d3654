package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the member's pets; all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class PetDTO(
    @Json(name = "petId")
    val petId: Int,
    @Json(name = "petType")
    val petType: String,
    @Json(name = "name")
    val name: String
)
