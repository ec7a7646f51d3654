/*
 * Holds the in-home care details of a claim review location; all four string fields are required
 * and non-null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimLocationHomeDTO(
   @Json(name = "relationship")
   val relationship: String,
   @Json(name = "rate")
   val rate: String,
   @Json(name = "phoneNumber")
   val phoneNumber: String,
    @Json(name = "careProvider")
    val careProvider: String
)
