/*
 * Holds a claim review location: type and editable are required, while the in-center and in-home
 * detail objects may each be null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimLocationDTO(
    @Json(name = "type")
    val type: String,
    @Json(name = "editable")
    val editable: Boolean,
    @Json(name = "inCenter")
    val inCenter: ReviewClaimLocationCenterDTO?,
    @Json(name = "inHome")
    val inHome:ReviewClaimLocationHomeDTO?

)
