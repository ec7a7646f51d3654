package com.drarivia.scheduling.ui.bookings

/** What a booking step does with itself when it moves on to the next one. */
enum class StartDestination {
    /** The current step leaves the back stack. */
    popCurrent
}
