/*
 * Holds the dashboard's booking cards and a last-updated timestamp, and derives a short
 * month-and-day label from that timestamp the first time it is read.
 */
package com.drarivia.dashboard.model

import annotations.ModelMarker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
@ModelMarker
data class BookingAndAvailabilityContent(
        @Json(name = "bookings")
        val bookings: List<CaregiverBookingCard>?,

        @Json(name = "lastUpdatedTime")
        val lastUpdatedTime: String?
) : DashboardContent() {
    val date: String? by lazy {
        if (lastUpdatedTime == null) return@lazy null
        // The pattern needs millis and an offset written without a colon, such as +0000; any other
        // shape throws DateTimeParseException on first access to date.
        val parsed = ZonedDateTime.parse(lastUpdatedTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
        parsed.toLocalDate().format(DateTimeFormatter.ofPattern("MMM d"))
    }
}
