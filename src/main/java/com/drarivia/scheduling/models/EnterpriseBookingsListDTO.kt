/*
 * Holds an enterprise response's bookings list, which, unlike the other DTO fields here, cannot be
 * null.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterpriseBookingsListDTO(
    @Json(name = "bookings") val bookings: List<BookingDTO>
)
