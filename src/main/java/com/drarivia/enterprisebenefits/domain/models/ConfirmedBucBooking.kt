package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this type through the generated ConfirmedBucBookingJsonAdapter, so
 * renaming a JSON key here must match that adapter.
 */
@JsonClass(generateAdapter = true)
data class ConfirmedBucBooking(
    /**
    ID of the confirmed BUC booking.
     */
    @Json(name = "bookingId") val bookingId: String,

    /**
    The external booking ID, if any.
     */
    @Json(name = "externalBookingId") val externalBookingId: String?
)
