/*
 * Holds one center's booking details as read from JSON by Moshi; every field is nullable, so a key
 * that never appears leaves that field null.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingInCenterDTO(
    @Json(name = "centerId") val centerId: Int?,
    @Json(name = "centerNumber") val centerNumber: Int?,
    @Json(name = "centerName") val centerName: String?,
    @Json(name = "logoURL") val logoURL: String?,
    @Json(name = "addressLine1") val addressLine1: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "zip") val zip: String?,
    @Json(name = "phone") val phone: String?
)
