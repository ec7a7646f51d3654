package schedule

import java.time.LocalDate
import java.time.OffsetTime

/**
 * A day and time a family picks for care: the date, the start and end, the string id of the slot's label, the
 * string id of its error (null without one), and whether it can be picked.
 */
data class TimeSlot(
    val date: LocalDate,
    val startTime: OffsetTime,
    val endTime: OffsetTime,
    val label: Int,
    val error: Int?,
    val enabled: Boolean
)
