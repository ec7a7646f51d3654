/*
 * Holds an in-home booking's sitter name and phone plus a nested Provider; any of the three may be
 * null.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingInHomeDTO(
    @Json(name = "sitterName") val sitterName: String?,
    @Json(name = "sitterPhone") val sitterPhone: String?,
    @Json(name = "provider") val provider: Provider?
)
