package com.drarivia.patternlib

import java.util.Date

/** One day cell of a CareCalendarView: its date, its MM/dd/yyyy key, whether it is selected and its events. */
class CalendarDay2(val date: Date, val key: String) {
    var selected: Boolean = false
    var events: HashSet<CalendarEvent>? = null
}
