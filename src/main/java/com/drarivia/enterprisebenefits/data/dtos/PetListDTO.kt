/*
 * Wraps the required "pets" array of PetDTO objects from a JSON response.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetListDTO(
    @Json(name = "pets")
    val pets: List<PetDTO>
)
