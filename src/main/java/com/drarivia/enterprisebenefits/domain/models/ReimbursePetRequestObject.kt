/*
 * Carries a pet's id, name and type, which Moshi serializes under the JSON keys set by each Json
 * annotation.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReimbursePetRequestObject(
    @Json(name = "petId") val petId: String,
    @Json(name = "petName") val petName: String,
    @Json(name = "petType") val petType: String
)
