/*
 * Wraps the bookings list, which is non-nullable, so the JSON must supply it.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingsListDTO (
        @param:Json(name = "bookings")
        val bookings: List<BookingDTO>
)
