package com.drarivia.patternlib.hoopla.calendar

/** The Hoopla booking's name for the calendar's month adapter. */
typealias CalendarAdapter = calendar.CalendarMonthAdapter
