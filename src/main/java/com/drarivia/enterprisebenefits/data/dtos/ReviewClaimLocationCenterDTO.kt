/*
 * Holds a care provider's name, its rate and a phone number as three required strings under
 * identically named JSON keys.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimLocationCenterDTO(
    @Json(name = "rate")
    val rate: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "careProvider")
    val careProvider: String,
)
