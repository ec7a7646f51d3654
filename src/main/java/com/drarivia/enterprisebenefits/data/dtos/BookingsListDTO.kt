package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonClass
import e40.Json

/**
 * bookings is non-null, so its key must be present and not null.
 */
@JsonClass(generateAdapter = true)
data class BookingsListDTO (
        @param:Json(name = "bookings")
        val bookings: List<BookingDTO>
)
