/*
 * Holds a care provider's contact details, relationship, cost and zip as strings; only webSite may
 * be null, so the other five must be present and non-null in JSON.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetReviewClaimLocationDTO(
        @Json(name = "careProvider")
        val careProvider: String,
        @Json(name = "phoneNumber")
        val phoneNumber: String,
        @Json(name = "webSite")
        val webSite: String?,
        @Json(name = "relationship")
        val relationship: String,
        @Json(name = "totalCost")
        val totalCost: String,
        @Json(name = "zip")
        val zip: String
)
