/*
 * Builds a test screen for multi-selection widgets: two weekly calendars and three pill selectors.
 * onCreate inflates a ScrollView layout, resolves all eight required views, bundles them in a
 * HooplaAvatarBinding, and sets the root as content. It then sets up the editable calendar with a
 * start day, greyed days, a preselected day and a listener. It makes every day of the second
 * calendar read-only with Monday and Friday selected, and gives the selectors their choice lists.
 * Selection changes reach only print or Log.d; nothing is stored or returned.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import avatarbinding.HooplaAvatarBinding
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyCalendarView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import java.time.DayOfWeek
import app.ui.resources.ChoiceItem
import app.ui.resources.StringRes2 as StringRes
import app.schedule.ScheduleMode.GREYED
import app.schedule.ScheduleMode.READ_ONLY

class HooplaMultiSelectorActivity : TestHarnessBaseActivity() {

    /**
     * Public and lateinit; assigned in onCreate before any calendar or selector is configured
     * through it.
     */
    lateinit var binding: HooplaAvatarBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_multi_selector, null, false)
        // Every view of the layout is required; a missing one is reported by its resource name.
        val disabledSelector = ComposeUtils.findViewByIdRecursive(ViewIds.disabledSelector, view) as SelectionPillsLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.disabledSelector))
        val educationLabel = ComposeUtils.findViewByIdRecursive(ViewIds.educationLabel, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.educationLabel))
        val educationSelector = ComposeUtils.findViewByIdRecursive(ViewIds.educationSelector, view) as SelectionPillsLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.educationSelector))
        val multiChoiceLabel = ComposeUtils.findViewByIdRecursive(ViewIds.multiChoiceLabel, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.multiChoiceLabel))
        val providerAttributes = ComposeUtils.findViewByIdRecursive(ViewIds.providerAttributes, view) as SelectionPillsLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.providerAttributes))
        val readOnlyWeekView = ComposeUtils.findViewByIdRecursive(ViewIds.readOnlyWeekView, view) as WeeklyCalendarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.readOnlyWeekView))
        val selectedDaysLabel = ComposeUtils.findViewByIdRecursive(ViewIds.selectedDaysLabel, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.selectedDaysLabel))
        val weekDayCalender = ComposeUtils.findViewByIdRecursive(ViewIds.weekDayCalender, view) as WeeklyCalendarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.weekDayCalender))
        // The layout's root must be a ScrollView, otherwise this cast throws ClassCastException.
        val root = view as ScrollView
        binding = HooplaAvatarBinding(
            root, disabledSelector, educationLabel, educationSelector, multiChoiceLabel,
            providerAttributes, readOnlyWeekView, selectedDaysLabel, weekDayCalender, 3
        )
        setContentView(root)
        val title = getString(StringRes.multi_selector_ni_title)
        setTitle(title)

        // The start day is set before updateDayPills and before any per-day state, so the states
        // and selections below come after the pills are refreshed for a Sunday start.
        binding.weekDayCalender.startDay = DayOfWeek.SUNDAY
        binding.weekDayCalender.updateDayPills()
        // Sunday and Saturday are greyed, and Saturday is then also marked selected, so this
        // calendar shows a day that is both greyed and selected.
        binding.weekDayCalender.setDayState(DayOfWeek.SUNDAY, GREYED)
        binding.weekDayCalender.setDayState(DayOfWeek.SATURDAY, GREYED)
        binding.weekDayCalender.setDaySelected(DayOfWeek.SATURDAY, true)
        // The listener ignores its argument and prints the calendar's current selection through
        // the captured local, which is the same object as binding.weekDayCalender; print writes to
        // standard output.
        binding.weekDayCalender.selectionListener = { print(weekDayCalender.getSelectedDays()) }

        val readOnlyCalendar = binding.readOnlyWeekView
        // Every DayOfWeek value, all seven, is written straight into the dayStates map rather than
        // through setDayState.
        DayOfWeek.values().forEach {
            readOnlyCalendar.dayStates[it] = READ_ONLY
        }
        // Each child view is enabled after the states are written, so every pill ends up with
        // isEnabled true whatever the states did.
        readOnlyCalendar.children.forEach {
            it.isEnabled = true
        }
        readOnlyCalendar.setDaySelected(DayOfWeek.MONDAY, true)
        readOnlyCalendar.setDaySelected(DayOfWeek.FRIDAY, true)

        // Items take an id, a label and a flag; of these four, only the transportation item passes
        // true.
        binding.providerAttributes.setItems(listOf(
            ChoiceItem("attr-job_nonSmoker", "Does not smoke", false),
            ChoiceItem("attr-job_own_transportation", "Has transportation", true),
            ChoiceItem("collegeDegree", "Has a college degree", false),
            ChoiceItem("attr-pet", "Comfortable with pets", false)
        ))
        binding.providerAttributes.setChoiceListener { Log.d("ProviderAttributes", "Selection changed to $it") }

        // These items use the two-argument form, so the flag takes the constructor's default.
        binding.educationSelector.setItems(listOf(
            ChoiceItem("HIGH_SCHOOL", "High School"),
            ChoiceItem("COLLEGE", "College"),
            ChoiceItem("GRADUATE", "Graduate School")
        ))
        binding.educationSelector.setChoiceListener { Log.d("Education", "Selection changed to $it") }

        // One item and no choice listener, so changes to this selector are not observed anywhere.
        binding.disabledSelector.setItems(listOf(ChoiceItem("DISABLED", "Disabled pill")))
    }

    companion object {
        /**
         * Launches this screen with a bare explicit Intent; no extras are read, so all state is
         * built in onCreate.
         */
        fun navigate(context: Context) {
            context.startActivity(Intent(context, HooplaMultiSelectorActivity::class.java))
        }
    }
}
