package calendarutil

import calendar.CalendarDay
import calendar.DayState
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

/**
 * The weeks of one calendar month page, from day startDay to day endDay of the month. The first
 * week is padded back to firstDayOfWeek with hidden days of the month before; with
 * includeOutDates the last week is filled up with the following days (shown, but marked as not
 * of this month), otherwise it ends on endDay.
 */
fun buildWeeks(
    startDay: Int,
    endDay: Int,
    month: YearMonth,
    firstDayOfWeek: DayOfWeek,
    includeOutDates: Boolean
): List<List<CalendarDay>> {
    val days = ArrayList<CalendarDay>()
    val first = month.atDay(startDay)
    var date = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
    while (date < first) {
        days.add(CalendarDay(date, false, DayState.INVISIBLE))
        date = date.plusDays(1)
    }
    val last = month.atDay(endDay)
    while (date <= last) {
        days.add(CalendarDay(date, true, DayState.NORMAL))
        date = date.plusDays(1)
    }
    if (includeOutDates) {
        while (days.size % 7 != 0) {
            days.add(CalendarDay(date, false, DayState.NORMAL))
            date = date.plusDays(1)
        }
    }
    return days.chunked(7)
}
