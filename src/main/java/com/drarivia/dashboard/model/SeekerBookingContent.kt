/*
 * Dashboard content with an optional credits count and an optional list of caregiver booking
 * cards; either may be absent.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nq.a_2

@a_2
@JsonClass(generateAdapter = true)
data class SeekerBookingContent(
    @Json(name = "creditsAvailableCount")
    val creditsAvailableCount: Int?,
    @Json(name = "bookings")
    val bookings: List<CaregiverBookingCard>?,
): DashboardContent()
