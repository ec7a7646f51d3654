package model

import java.time.LocalDateTime

/** One booking of an instant-book recurring series: its id and when it starts. */
data class IBRecurringBooking(val id: String, val startTime: LocalDateTime?)
