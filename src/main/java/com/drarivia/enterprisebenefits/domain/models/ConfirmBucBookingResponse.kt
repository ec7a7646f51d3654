/*
 * Models the confirm-booking response, whose booking must be present and non-null when parsed.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmBucBookingResponse(

        @Json(name = "booking")
        val booking: ConfirmedBucBooking
)
