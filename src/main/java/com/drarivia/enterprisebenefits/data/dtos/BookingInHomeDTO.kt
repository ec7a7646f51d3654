package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonClass
import e40.Json

/**
 * All three fields are nullable, so no key is required when parsing.
 */
@JsonClass(generateAdapter = true)
data class BookingInHomeDTO(
        @param:Json(name = "sitterName")
        val sitterName: String?,
        @param:Json(name = "sitterPhone")
        val sitterPhone: String?,
        @param:Json(name = "provider")
        val provider: Provider?,
)
