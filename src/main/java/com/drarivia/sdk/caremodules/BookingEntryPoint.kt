package com.drarivia.sdk.caremodules

/** Where a booking screen was opened from. */
enum class BookingEntryPoint {
    PROVIDER_PROFILE
}
