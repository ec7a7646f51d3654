package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One pet of the member's pet list; all three fields are required by PetDTOJsonAdapter.
 */
@JsonClass(
    generateAdapter = true
)
data class PetDTO(
    @Json(name="petId")val petId: Int,
    @Json(name="petType")val petType: String,
    @Json(name="name")val name: String,
)
