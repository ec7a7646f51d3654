/*
 * Wraps the claims array; Moshi rejects JSON where it is missing or null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClaimsListDTO(
    @Json(name = "claims") val claims: List<ClaimDTO>
)
