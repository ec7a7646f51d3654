/*
 * Holds one caregiver booking as read from JSON, keeping times, status and expiry as raw strings
 * without parsing them.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a dedicated adapter for this class. bookingId, startTime, endTime, status and
 * displayName are non-null with no defaults, so a JSON null or a missing key for any of them fails
 * the read.
 */
@JsonClass(generateAdapter = true)
data class CaregiverBookingCard(
    @Json(name = "bookingId")
    val bookingId: String,
    @Json(name = "bookingContractId")
    val bookingContractId: String?,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "expiryTime")
    val expiryTime: String?,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "imageURL")
    val imageURL: String?,
    @Json(name = "memberId")
    val memberId: Long?,
    @Json(name = "numberOfChildren")
    val numberOfChildren: Int?,
)
