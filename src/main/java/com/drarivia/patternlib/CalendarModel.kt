package com.drarivia.patternlib

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The day cells of a CareCalendarView. The first cell is the start ("today", or the first of a
 * "yyyy.MM" month) less the past days and the days before its weekday, so each row is one week;
 * the cells run over the shown days plus one spare week. Days are keyed as MM/dd/yyyy.
 */
class CalendarModel(start: String, interval: Int, pastDays: Int, shownDays: Int) {
    var calendar: Calendar? = Calendar.getInstance()
    val startDate: Date
    var maxDate: Date
    var days: ArrayList<CalendarDay2>? = ArrayList()
    /** The cell of today; earlier cells are past days. */
    val todayIndex: Int
    private val keyFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    init {
        val today = Calendar.getInstance()
        val cal = Calendar.getInstance()
        if (!start.equals("today", ignoreCase = true)) {
            cal.time = SimpleDateFormat("yyyy.MM", Locale.US).parse(start)!!
        }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val lead = cal.get(Calendar.DAY_OF_WEEK) - 1 + pastDays
        cal.add(Calendar.DATE, -lead)
        startDate = cal.time
        val count = interval * shownDays + lead + 7
        val todayKey = keyFormat.format(today.time)
        var todayAt = 0
        for (i in 0 until count) {
            val key = keyFormat.format(cal.time)
            if (key == todayKey) todayAt = i
            days!!.add(CalendarDay2(cal.time, key))
            cal.add(Calendar.DATE, 1)
        }
        todayIndex = todayAt
        maxDate = days!!.last().date
    }

    /** Moves the calendar to the day of the given cell. */
    fun shiftTo(index: Int) {
        calendar!!.time = startDate
        calendar!!.add(Calendar.DATE, index)
    }

    /** The calendar's month, short, in the device's language. */
    fun monthShort(): String = calendar!!.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""

    /** The day of the month of the given cell, or "" when there is no such cell. */
    fun dayText(index: Int): String {
        val day = days?.getOrNull(index) ?: return ""
        val cal = Calendar.getInstance()
        cal.time = day.date
        return "" + cal.get(Calendar.DAY_OF_MONTH)
    }

    /** The cell of a MM/dd/yyyy day, or -1 when the calendar does not show it. */
    fun indexOf(key: String): Int = days?.indexOfFirst { it.key == key } ?: -1
}
