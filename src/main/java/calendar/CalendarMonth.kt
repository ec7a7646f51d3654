/*
 * Holds one month's grid of day rows, keyed by its YearMonth. Equality and hashing look only at
 * the YearMonth and at the grid's first and last days, which compare by date, so day states never
 * affect them. An empty grid, or an empty first or last row, makes both throw
 * NoSuchElementException.
 */
package calendar

import java.time.YearMonth

class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>
) {
    /** The Hoopla booking's name for [weekDays]. */
    val days: List<List<CalendarDay>> get() = weekDays

    init {
        yearMonth.year
        yearMonth.monthValue
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (javaClass != obj?.javaClass) return false
        val other = obj as CalendarMonth
        return yearMonth == other.yearMonth &&
                weekDays.first().first() == other.weekDays.first().first() &&
                weekDays.last().last() == other.weekDays.last().last()
    }

    override fun hashCode(): Int {
        var result = yearMonth.hashCode()
        result = 31 * result + weekDays.first().first().date.hashCode()
        result += weekDays.last().last().date.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarMonth(yearMonth=$yearMonth, weekDays=$weekDays)"
    }
}
