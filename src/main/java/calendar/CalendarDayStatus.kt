package calendar

/** The Hoopla booking's name for a calendar day's state. */
typealias CalendarDayStatus = DayState
