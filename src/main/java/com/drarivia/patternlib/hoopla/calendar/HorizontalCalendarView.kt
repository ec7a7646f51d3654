/*
 * Shows a CalendarView one month page at a time under a month-and-year header with left and right
 * arrows. The calendar spans from the first of today's month for getDuration() - 1 days, selects
 * today, and swallows touches, so only the arrows change pages. displayedMonth holds the header's
 * month: shiftMonths moves it back and navigateForward moves it ahead, each rewriting the header
 * and enabling an arrow only when its month number differs from today's (left) or from the last
 * month the adapter covers (right). Disabled arrows fade to alpha 0.1.
 */
package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import calendar.CalendarMonthAdapter
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class HorizontalCalendarView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {

    /**
     * View.inflate with this as parent attaches the layout and returns this view, so every lookup
     * goes through it.
     */
    private val root: View

    private val today: LocalDate

    private var displayedMonth: LocalDate

    val calendarView get() = root.findViewById<View>(ViewIds.calendarView) as CalendarView

    init {
        orientation = VERTICAL
        root = inflate(context, LayoutIds.hoopla_horizontal_calendar_view, this)

        val calendarView = root.findViewById<CalendarView>(ViewIds.calendarView)

        today = LocalDate.now()
        displayedMonth = today.year.let { today.month.let { it1 -> LocalDate.of(it, it1, today.dayOfMonth) } }
        calendarView.setDateRange(
            LocalDate.of(today.year, today.month, 1),
            getDuration() - 1,
            DayOfWeek.SUNDAY,
            false,
        )
        calendarView.setOnlySelected(today)
        // Returning true consumes every touch, so the list cannot be dragged.
        calendarView.setOnTouchListener { _, _ -> true }
        // Shifts by zero months only to set the header and arrow states; the left arrow starts
        // disabled since the displayed month is today's.
        shiftMonths(0)

        val navUp = root.findViewById<ImageView>(ViewIds.navigateCalendarLeft)
        navUp.setOnClickListener {
            // On the first page this is -1 and the click does nothing.
            val previousIndex = (calendarView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1
            if (previousIndex >= 0) {
                shiftMonths(1)
                calendarView.smoothScrollToPosition(previousIndex)
            }
        }
        val navDown = root.findViewById<ImageView>(ViewIds.navigateCalendarRight)
        navDown.setOnClickListener { calendarView.navigateForward(this) }
    }

    // Days of the current month plus the two following months.
    private fun getDuration(): Long {
        // Example: in January 2024 this is 31 + 29 + 31 = 91, so setDateRange gets 90 days and the
        // range runs from January 1 to March 31.
        var nextMonth = today
        var duration = nextMonth.lengthOfMonth()
        repeat(2) {
            nextMonth = nextMonth.plusMonths(1)
            // maxLength and minLength differ only for February, so this adds 29 or 28 days by the
            // leap year of the month reached.
            if (nextMonth.isLeapYear) {
                duration += nextMonth.month.maxLength()
            } else {
                duration += nextMonth.month.minLength()
            }
        }
        return duration.toLong()
    }

    private fun setHeader(date: LocalDate) {
        val title =
            "${date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${date.year}"
        root.findViewById<TextView>(ViewIds.calendarHeader).text = title
    }

    fun shiftMonths(months: Int) {
        val navUp = root.findViewById<ImageView>(ViewIds.navigateCalendarLeft)
        // Positive counts move the displayed month back, negative ones forward.
        displayedMonth = displayedMonth.minusMonths(months.toLong())

        setHeader(displayedMonth)
        navUp.isEnabled = today.monthValue != displayedMonth.monthValue
        navUp.alpha = if (navUp.isEnabled) 1f else 0.1f

        val calendarView = root.findViewById<CalendarView>(ViewIds.calendarView)
        val navDown = root.findViewById<ImageView>(ViewIds.navigateCalendarRight)
        val adapter = calendarView.adapter as CalendarMonthAdapter
        // Today plus one month per adapter page after the first; with three pages that is two
        // months ahead.
        val lastMonthAvailable =
            LocalDate.of(today.year, today.month, today.dayOfMonth)
                .plusMonths((adapter.months.size - 1).toLong())

        setHeader(displayedMonth)
        navDown.isEnabled = lastMonthAvailable.monthValue != displayedMonth.monthValue
        navDown.alpha = if (navDown.isEnabled) 1f else 0.1f
    }

    companion object {
        /** The state a horizontal calendar starts in, read by the touch listener that holds it still. */
        const val INITIAL_STATE = 0

        /**
         * Defined in the companion so it can reach the view's private root, today and
         * displayedMonth; it pages only while the next index is at most 2.
         */
        fun CalendarView.navigateForward(horizontalView: HorizontalCalendarView) {
            val nextIndex = (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
            if (nextIndex <= 2) {
                val calendarView = horizontalView.root.findViewById<CalendarView>(ViewIds.calendarView)
                val navDown =
                    horizontalView.root.findViewById<ImageView>(ViewIds.navigateCalendarRight)
                val adapter = calendarView.adapter as CalendarMonthAdapter
                val today = horizontalView.today.run {
                    LocalDate.of(year, month, dayOfMonth)
                }
                horizontalView.displayedMonth = horizontalView.displayedMonth.plusMonths(1)
                val lastMonthAvailable = today.plusMonths((adapter.months.size - 1).toLong())
                horizontalView.setHeader(horizontalView.displayedMonth)
                navDown.isEnabled = (lastMonthAvailable.monthValue != horizontalView.displayedMonth.monthValue)
                navDown.alpha = if (navDown.isEnabled) 1f else 0.1f

                val navUp =
                    horizontalView.root.findViewById<ImageView>(ViewIds.navigateCalendarLeft)
                horizontalView.setHeader(horizontalView.displayedMonth)
                navUp.isEnabled = (horizontalView.today.monthValue != horizontalView.displayedMonth.monthValue)
                navUp.alpha = if (navUp.isEnabled) 1f else 0.1f
                // The header and arrows are updated before scrolling, so they already show the new
                // month as the page moves.
                this.smoothScrollToPosition(nextIndex)
            }
        }

    }

}
