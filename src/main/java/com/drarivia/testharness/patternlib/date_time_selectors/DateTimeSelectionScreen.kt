/*
 * Test-harness menu activity whose six NavigationItems each get a click listener at creation. It
 * finds the items by recursive lookup and wraps them with the root in a ButtonsSelectorBinding. It
 * then formats today's date and the date three days ahead as MM/dd/yyyy strings and passes them to
 * the date-based listeners.
 */
package com.drarivia.testharness.patternlib.date_time_selectors

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import clicks.ActionClickListener
import clicks.DateClickListener
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.ButtonsSelectorBinding
import harness.R
import java.text.SimpleDateFormat
import java.util.Calendar
import app.attributes.SelectorClickListener
import app.util.compose.ComposeUtils

class DateTimeSelectionScreen : TestHarnessBaseActivity() {

    lateinit var binding: ButtonsSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind views
        val view = layoutInflater.inflate(R.layout.activity_date_time_selection, null, false)
        // Returns Nothing, so each lookup below either yields a non-null NavigationItem or throws
        // with the missing ID's resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calendarDefault = ComposeUtils.findViewByIdRecursive(R.id.calendar_default, view) as NavigationItem?
            ?: missingView(R.id.calendar_default)
        val calendarDrBoth = ComposeUtils.findViewByIdRecursive(R.id.calendar_dr_both, view) as NavigationItem?
            ?: missingView(R.id.calendar_dr_both)
        val calendarDrSingle = ComposeUtils.findViewByIdRecursive(R.id.calendar_dr_single, view) as NavigationItem?
            ?: missingView(R.id.calendar_dr_single)
        val calendarSingleDate = ComposeUtils.findViewByIdRecursive(R.id.calendar_single_date, view) as NavigationItem?
            ?: missingView(R.id.calendar_single_date)
        val calendarWhenYouNeedCare =
            ComposeUtils.findViewByIdRecursive(R.id.calendar_when_you_need_care, view) as NavigationItem?
                ?: missingView(R.id.calendar_when_you_need_care)
        val dateTimeSelectors = ComposeUtils.findViewByIdRecursive(R.id.date_time_selectors, view) as NavigationItem?
            ?: missingView(R.id.date_time_selectors)

        val root = view as ConstraintLayout
        // The items are passed by position in this order: default, range both, range single,
        // single date, when you need care, date time selectors.
        binding = ButtonsSelectorBinding(
            root,
            calendarDefault,
            calendarDrBoth,
            calendarDrSingle,
            calendarSingleDate,
            calendarWhenYouNeedCare,
            dateTimeSelectors,
            1
        )
        setContentView(root)

        title = "Date and Time Selectors"

        // Set up current date and 3 days ahead
        val today = Calendar.getInstance()
        // Today is formatted before add changes the same Calendar. Swapping these steps would give
        // both strings the later date.
        val todayFormat = SimpleDateFormat("MM/dd/yyyy").format(today.time)
        // Calendar.add carries past the end of the month into the next month or year, so the later
        // string is three days after today.
        today.add(Calendar.DAY_OF_MONTH, 3)
        val threeDaysAhead = SimpleDateFormat("MM/dd/yyyy").format(today.time)

        // Default calendar
        binding.calendarDefault.setOnClickListener(ActionClickListener(this, 0))

        // Single selected date, given today's date
        binding.calendarSingleDate.setOnClickListener(DateClickListener(this, todayFormat, 0))

        // Date range with the first date selected, given today's date
        binding.calendarDrSingle.setOnClickListener(DateClickListener(this, todayFormat, 1))

        // Date range with both dates selected
        binding.calendarDrBoth.setOnClickListener(SelectorClickListener(this, todayFormat, threeDaysAhead, 4))

        // Date time selectors page
        binding.dateTimeSelectors.setOnClickListener(ActionClickListener(this, 1))

        // Availability calendar
        binding.calendarWhenYouNeedCare.setOnClickListener(ActionClickListener(this, 2))
    }

    companion object
}
