package com.drarivia.scheduling.bookingCancel.viewmodel

import model.IBRecurringBooking

/** What the recurring cancellation screen shows. */
sealed class Navigate {
    data class ProgressBar(val isVisible: Boolean) : Navigate()

    data class Error(val message: String) : Navigate()

    data class IBRecurringBookings(val bookings: List<IBRecurringBooking>) : Navigate()

    /** The chosen bookings, to confirm over the series' list. */
    data class ShowIBRecurringBookingsCancelConfirmationDialog(
        val bookings: List<IBRecurringBooking>,
        val cancelBookings: List<IBRecurringBooking>
    ) : Navigate()
}
