package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.resources.StyleableIds
import calendar.CalendarMonthAdapter
import calendar.CalendarDateListener
import calendar.CalendarMonth
import calendar.DateSelectionListener
import calendar.DayState
import calendar.StickyHeaderDecoration
import calendarutil.buildWeeks
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    var dateSelectionListener: DateSelectionListener? = null
    private val dateSelectedLiveData = MutableLiveData<LocalDate>()
    private var orientation: Int = RecyclerView.VERTICAL
    private val adapterListener: CalendarDateListener = CalendarDateListener(this)


    init {
        // Calendar setup is skipped in the layout editor.
        if (!isInEditMode) {
            attrs?.let {
                val a = context.obtainStyledAttributes(attrs, StyleableIds.CalendarView)
                orientation = a.getInt(StyleableIds.CalendarView_android_orientation, RecyclerView.VERTICAL)
                a.recycle()
            }

            setHasFixedSize(true)
            if (orientation == RecyclerView.VERTICAL) {
                addItemDecoration(StickyHeaderDecoration())
            }

            setDateRange(
                LocalDate.now(),
                90,
                DayOfWeek.SUNDAY,
                false
            )
        }
    }

    private val calendarAdapter
        get() = adapter as CalendarMonthAdapter

    fun markRange(startDate: LocalDate?, endDate: LocalDate) {
        calendarAdapter.run {
            val calendarDays = months.map { it.weekDays.flatten() }.flatten()
            var groupSelected = false
            for (calendarDay in calendarDays) {
                if (groupSelected) {
                    calendarDay.apply {
                        state = DayState.WITHIN_RANGE
                    }
                }
                if (calendarDay.date == startDate &&
                    calendarDay.currentMonth
                ) {
                    calendarDay.apply {
                        state = DayState.START_RANGE
                    }
                    groupSelected = true
                } else if (calendarDay.date == endDate &&
                    calendarDay.currentMonth
                ) {
                    calendarDay.apply {
                        state = DayState.END_RANGE
                    }
                    groupSelected = false
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setDateRange(
        startDate: LocalDate,
        days: Long,
        firstDayOfWeek: DayOfWeek,
        includeOutDates: Boolean,
    ) {
        layoutManager = CalendarLayoutManager(orientation)
        setCalendarMonthList(
            startDate,
            startDate.plusDays(days),
            firstDayOfWeek,
            includeOutDates,
        )
    }

    /***
     * Setup calendar adapter for all the months
     * @param startDate from which date the calendar has to start
     * @param endDate at which date the calendar should end
     * @param firstDayOfWeek start day of the week
     * @param includeOutDates whether days outside of a month are included
     */
    private fun setCalendarMonthList(
        startDate: LocalDate,
        endDate: LocalDate,
        firstDayOfWeek: DayOfWeek,
        includeOutDates: Boolean
    ) {
        val items = ArrayList<CalendarMonth>()
        var currentMonth = YearMonth.from(startDate)
        val lastMonth = YearMonth.from(endDate)
        while (currentMonth <= lastMonth) {
            val weeks = when (currentMonth) {
                YearMonth.from(startDate) -> buildWeeks(
                    startDate.dayOfMonth, currentMonth.lengthOfMonth(), currentMonth, firstDayOfWeek, includeOutDates
                )
                YearMonth.from(endDate) -> buildWeeks(
                    1, endDate.dayOfMonth, currentMonth, firstDayOfWeek, includeOutDates
                )
                else -> buildWeeks(
                    1, currentMonth.lengthOfMonth(), currentMonth, firstDayOfWeek, includeOutDates
                )
            }
            // Each page of the calendar holds six weeks.
            items.addAll(weeks.chunked(6) { CalendarMonth(currentMonth, it.toList()) })
            if (currentMonth == lastMonth) {
                break
            }
            currentMonth = currentMonth.plusMonths(1)
        }
        adapter = CalendarMonthAdapter(items, adapterListener)
    }


    /**
     * Gets the current index of the month displayed on the calendar
     * @return Index of the current month
     */
    val currentIndex: Int
        get() = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Gets the selected date as a LiveData that can be observed from an Activity or Fragment.
     * @return A LiveData containing the selected date
     */
    fun getDateSelectedLiveData(): MutableLiveData<LocalDate> {
        return dateSelectedLiveData
    }

    /**
     * Sets the listener to be notified when a date is selected or deselected via a click.
     */
    fun setOnDateSelectedListener(listener: DateSelectionListener) {
        dateSelectionListener = listener
    }

    /**
     * Tells [listener] each day tapped (fromUser true), in the state it had before the tap selected it.
     */
    fun setOnDateSelectedListener(listener: (Boolean, calendar.CalendarDay) -> Unit) {
        dateSelectionListener = DateSelectionListener { date ->
            calendarAdapter.months.map { it.weekDays.flatten() }.flatten()
                .firstOrNull { it.date == date && it.currentMonth }
                ?.let { day -> listener(true, day.copy().apply { state = day.nextState }) }
        }
    }

    /** Scrolls to the month page that holds the date. */
    fun scrollToDate(date: LocalDate) {
        val index = calendarAdapter.months.indexOfFirst { month -> month.weekDays.flatten().any { it.date == date && it.currentMonth } }
        if (index >= 0) scrollToPosition(index)
    }

    /**
     * Selects only the given date and resets the other days to their initial state
     * @param date [LocalDate] to highlight
     */
    fun setOnlySelected(date: LocalDate) {
        calendarAdapter.apply {
            months.map { it.weekDays.flatten() }.flatten().forEach { calDay ->
                if (calDay.date == date) {
                    if (calDay.state != DayState.SELECTED) {
                        calDay.nextState = calDay.state
                        calDay.state = DayState.SELECTED
                    }
                } else {
                    when (calDay.state) {
                        DayState.AVAILABLE,
                        DayState.BOOKED,
                        DayState.AVAILABLE_AND_BOOKED -> {
                        }

                        else -> {
                            calDay.state = calDay.initial
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
