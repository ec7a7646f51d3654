package com.drarivia.scheduling.shared.booking.format

import com.drarivia.scheduling.data.BookingDetail

/** Words of the booking screens. */
object BookingTextUtil {
    /** Who the care is for: the number of children of the booking. */
    @JvmStatic
    fun careForDescription(booking: BookingDetail): String =
        booking.request.children.let { if (it == 1) "1 child" else "$it children" }
}
