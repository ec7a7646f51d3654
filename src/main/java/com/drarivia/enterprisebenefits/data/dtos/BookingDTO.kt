/*
 * Holds one booking as Moshi reads it from and writes it to JSON, with each property bound to the
 * JSON key of the same name; avatarId, whenBilled, inHome and inCenter are the only properties
 * that may be null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * inHome and inCenter default to null, so the JSON may leave those keys out.
 */
@JsonClass(generateAdapter = true)
data class BookingDTO(
    @Json(name = "bookingId") val bookingId: Int,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "bookingType") val bookingType: String,
    @Json(name = "avatarId") val avatarId: String?,
    @Json(name = "status") val status: String,
    @Json(name = "whenBilled") val whenBilled: String?,
    @Json(name = "startTime") val startTime: String,
    @Json(name = "endTime") val endTime: String,
    @Json(name = "inHome") val inHome: BookingInHomeDTO? = null,
    @Json(name = "inCenter") val inCenter: BookingInCenterDTO? = null,
    @Json(name = "childIds") val childIds: List<Int>
)
