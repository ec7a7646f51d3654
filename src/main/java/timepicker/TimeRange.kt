package timepicker

import java.time.LocalTime

/**
 * One time slot as the time-slot picker shows it: start and end of the slot.
 */
data class TimeRange(val start: LocalTime, val end: LocalTime)
