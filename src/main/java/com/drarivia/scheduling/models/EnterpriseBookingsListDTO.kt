package com.drarivia.scheduling.models

import e40.Json
import e40.JsonClass

/**
 * Wrapper for a required bookings list; it may be empty but not null.
 */
@JsonClass(generateAdapter = true)
data class EnterpriseBookingsListDTO(
    @Json(name = "bookings") val bookings: List<BookingDTO>
)
