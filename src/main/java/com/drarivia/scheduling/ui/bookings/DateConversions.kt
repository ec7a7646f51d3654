package com.drarivia.scheduling.ui.bookings

import java.time.LocalDateTime
import java.util.Date

/** The date as a local date and time in the device's zone, as the booking steps keep their choices. */
fun Date.toLocalDateTime(): LocalDateTime = com.bumptech.glide.c_2.toLocalDateTime(this)
