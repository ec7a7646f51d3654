package com.drarivia.sdk.caremodules

/** The booking screen a navigator opens. */
enum class BookingDestination {
    BOOKING_DETAIL
}
