/*
 * Holds an in-home booking's sitter name, sitter phone and provider, each nullable and bound to a
 * JSON key of the same name.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingInHomeDTO(
        @param:Json(name = "sitterName")
        val sitterName: String?,
        @param:Json(name = "sitterPhone")
        val sitterPhone: String?,
        @param:Json(name = "provider")
        val provider: Provider?,
)
