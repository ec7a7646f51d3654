package com.drarivia.patternlib

import java.io.Serializable
import java.util.Date

/** One slot of a caregiver's availability: its day, and its start and end as epoch milliseconds. */
class CalendarEvent(val date: Date, val startMillis: Long, val endMillis: Long) : Serializable {
    /** The classic booking steps' names for the start and end. */
    val start: Long get() = startMillis
    val end: Long get() = endMillis
}
