/*
 * Holds one selectable entry made of an id, name, type and selected flag, and its adapter requires
 * all four JSON keys and rejects a null in any of them.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetReviewClaimWhoChildDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "selected") val selected: Boolean
)
