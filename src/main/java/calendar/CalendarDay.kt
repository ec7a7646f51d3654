package calendar

import java.time.LocalDate

/**
 * A calendar cell; state is mutable and starts from initial, and nextState is applied after a
 * selection is drawn.
 */
data class CalendarDay(
    val date: LocalDate,
    val currentMonth: Boolean,
    val initial: DayState
) {
    var state = initial
    var nextState = DayState.NORMAL

    /** The Hoopla booking's name for [state]. */
    var status: DayState
        get() = state
        set(value) { state = value }

    // Days are identified by their date alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CalendarDay
        return date == other.date
    }

    override fun hashCode(): Int = date.hashCode()
}
