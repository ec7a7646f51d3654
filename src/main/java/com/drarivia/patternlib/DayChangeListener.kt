package com.drarivia.patternlib

/** Told the day the user taps in a CareCalendarView. */
fun interface DayChangeListener {
    fun onDayChange(day: CalendarDay2)
}
