/*
 * Test-harness activity that builds a CustomCalendarView in code and presets it from the launching
 * intent's extras before adding it to the layout. The "mode" extra and the date extras pick one of
 * four setups: default, single selected date, range with the first date selected, or range with
 * both dates selected. Each setup turns date strings into adapter positions through
 * dateModel.daysBetween, updates the adapter and runs the view's own animations.
 */
package com.drarivia.testharness.patternlib.date_time_selectors

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.drarivia.patternlib.CustomCalendarView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import harness.R
import databinding.ChildViewBinding

class CalendarDefault : TestHarnessBaseActivity() {

    lateinit var binding: ChildViewBinding
    lateinit var customCalendar: CustomCalendarView
    lateinit var mode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind views
        val view = layoutInflater.inflate(R.layout.activity_calendar_default, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as RelativeLayout
        binding = ChildViewBinding(layout, 24, layout)
        setContentView(layout)

        // Read the launch extras
        val sharedPreference = intent

        // Selection or Range mode
        mode = sharedPreference.getStringExtra("mode").orEmpty()
        val startDate: String
        val endDate: String
        var selectedDate = ""
        if (mode == "SELECT") {
            startDate = ""
            endDate = ""
            selectedDate = sharedPreference.getStringExtra("selectedDate").orEmpty()
        } else {
            startDate = sharedPreference.getStringExtra("startDate").orEmpty()
            endDate = sharedPreference.getStringExtra("endDate").orEmpty()
        }

        // Set up layout
        customCalendar = CustomCalendarView(this, null)
        val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Any mode other than SELECT enters here. So does SELECT with selectedDate "today", which
        // then gets the Calendar Default title because it is not RANGE. SELECT with any other
        // selectedDate takes the single-date branch.
        if (mode != "SELECT" || selectedDate == "today") {
            if (mode == "RANGE") {
                // Range selection mode
                customCalendar.selectionMode = 1
                customCalendar.setupRangeViews()
                // Either date equal to the literal "today" picks the first-date-only setup. Only
                // the start offset is set there; no end offset is assigned.
                if (startDate == "today" || endDate == "today") {
                    // Set up with only the start date selected
                    title = "Date Range - First Date Selected"

                    customCalendar.selectionMode = 1
                    customCalendar.setupRangeViews()
                    customCalendar.startOffset = customCalendar.dateModel.daysBetween(startDate)

                    customCalendar.adapter.count = customCalendar.dateModel.maxDays
                    customCalendar.adapter.notifyDataSetChanged()

                    customCalendar.fadeOutLabels()

                    customCalendar.promptView.text = "Select end date"

                    customCalendar.showPromptTemporarily()
                } else {
                    // Set up with both dates selected
                    title = "Date Range - Both Dates Selected"

                    // Turn on the range views unless they are shown initially
                    val showAnimation = customCalendar.showRangeInitially
                    // When the range is shown initially, range mode is not switched on here and
                    // the labels are not faded at the end.
                    if (!showAnimation) {
                        customCalendar.selectionMode = 1
                        customCalendar.setupRangeViews()
                    }
                    val dateModel = customCalendar.dateModel
                    customCalendar.startOffset = dateModel.daysBetween(startDate)
                    var end1 = dateModel.daysBetween(endDate)
                    // Both offsets end up one less than daysBetween returns: results of 3 and 6
                    // become 2 and 5.
                    customCalendar.startOffset -= 1
                    end1 -= 1
                    customCalendar.endOffset = end1

                    // Past this guard the range is marked as selecting. When the guard fails, the
                    // decremented offsets stay set, but the adapter is neither resized nor
                    // refreshed.
                    if (customCalendar.startOffset >= 0 && end1 > 0) {
                        customCalendar.rangeSelecting = true

                        // Clear today and the single selection when they fall inside the range
                        val today = dateModel.windowSize
                        val adapter = customCalendar.adapter
                        // windowSize and the selected index are each cleared to -1 only when they
                        // lie within the inclusive range startOffset..end1.
                        if (today >= customCalendar.startOffset && today <= end1) {
                            dateModel.windowSize = -1
                            adapter.todayIndex = -1
                        }
                        val startSelection = customCalendar.selectedIndex
                        if (startSelection >= customCalendar.startOffset && startSelection <= end1) {
                            customCalendar.selectedIndex = -1
                        }

                        // Update the adapter
                        adapter.count = customCalendar.dateModel.maxDays

                        // Refresh the positions of the range
                        adapter.notifyItemRangeChanged(
                                customCalendar.startOffset,
                                end1 - customCalendar.startOffset + 1
                        )

                        // Finish setup
                        if (!showAnimation) {
                            customCalendar.fadeOutLabels()
                        }
                    }
                }
            } else {
                title = "Calendar Default"
            }
        } else {
            title = "Calendar Selected Single Date"

            // Set up for single date selection
            customCalendar.selectionMode = 0
            val offset = customCalendar.dateModel.daysBetween(selectedDate)
            customCalendar.selectedIndex = offset
            // A negative offset still becomes selectedIndex, but no item is refreshed and no
            // animation runs.
            if (offset >= 0) {
                customCalendar.adapter.notifyItemChanged(offset)
                customCalendar.fadeSelectedDay()
                customCalendar.animateStartDate(false)
            }
        }

        (binding.B as RelativeLayout).addView(customCalendar, lp)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
