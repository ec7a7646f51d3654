/*
 * Lets the user choose either a one-time date and time window or a recurring weekly schedule for a
 * provider search, and returns the choice to the launching activity as intent extras. onCreate
 * reads the incoming extras, seeds SearchSelectTimeViewModel with the dates, times and recurring
 * flag, and wires the views. Observers on the view model's LiveData switch which controls are
 * visible and re-run updateSaveButton. The date dialog and the time slot selector write into the
 * view model, and the save handler reads it back to build the result. The one-time save button
 * stays disabled until viewModel.startTime, endTime and startDate are all set.
 */
package com.drarivia.search.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import analytics.AnalyticsTracker as AnalyticsManager

import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import app.base.BaseActivity
import com.drarivia.sdk.models.RecurringProviderSearchFilter

import databinding.ActivitySearchSelectTimeBinding

import datepicker.DateSelectionDialog

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

import resources.R

import utils.DateTimeUtils

import viewmodel.SearchSelectTimeViewModel

/**
 * Selection state lives in the view model; the activity keeps only the start and end strings it
 * took from the launching intent.
 */
class SearchSelectTimeHooplaActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchSelectTimeBinding
    lateinit var dateSelector: TwoInputView
    lateinit var timeSelector: TimeSlotSelectorLite
    private lateinit var recurringTimeSelector: WeeklyScheduleView
    val viewModel: SearchSelectTimeViewModel by lazy { ViewModelProvider(this)[SearchSelectTimeViewModel::class.java] }
    /**
     * Initial start and end strings, null when the extra or filter field is missing or empty; only
     * read during onCreate.
     */
    private var startDateTime: String? = null
    private var endDateTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSelectTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing flag means one-time mode.
        val isRecurring = intent.extras?.getBoolean("param_is_recurring") ?: false
        // API 33 and later use the typed getSerializable; older versions cast the untyped result.
        // A missing or wrong-typed extra falls back to an empty filter, so recurringFilter is
        // never null.
        val recurringFilter =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(
                    "param_recurring_time",
                    RecurringProviderSearchFilter::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                (intent.extras?.getSerializable(
                    "param_recurring_time"
                ) as? RecurringProviderSearchFilter)
            }) ?: RecurringProviderSearchFilter()

        // Empty strings become null, so the later isNullOrEmpty checks treat them as unset.
        if (!isRecurring) {
            startDateTime = if (!intent.extras?.getString(
                    "param_start_date_time", null
                ).isNullOrEmpty() && intent.extras != null
            ) {
                intent.extras?.getString("param_start_date_time", null)
            } else {
                null
            }
            endDateTime = if (!intent.extras?.getString(
                    "param_end_date_time",
                    null
                ).isNullOrEmpty() && intent.extras != null
            ) {
                intent.extras?.getString("param_end_date_time", null)
            } else {
                null
            }

            // Partial match is checked in one-time mode, although the isRecurring observer hides
            // its row in that mode.
            binding.cbPartialMatch.isChecked = true
            binding.cbBookNow.isChecked = intent.extras?.getBoolean(
                "param_book_now", false
            ) == true
        } else {
            // In recurring mode the dates come from the filter, with empty strings again turned
            // into null.
            startDateTime =
                if (recurringFilter.startDateTime.isNullOrEmpty()) null else recurringFilter.startDateTime
            endDateTime =
                if (recurringFilter.endDateTime.isNullOrEmpty()) null else recurringFilter.endDateTime
            binding.cbPartialMatch.isChecked = recurringFilter.showPartialMatches
        }

        val dateFilters =
            arrayListOf<String>(getString(R.string.one_time), getString(R.string.recurring))
        val initialFilter = if (isRecurring) getString(R.string.recurring) else getString(
            R.string.one_time
        )

        // The slider is hidden, so the mode comes only from the launching intent.
        val pillSlider = findViewById<PillSlider>(R.id.recurrency)
        pillSlider.setOptions(initialFilter, dateFilters)
        pillSlider.visibility = View.GONE

        dateSelector = findViewById<TwoInputView>(R.id.date_selector).apply {
            isIconHidden = true
            isNoSelection = true

        }

        // In single slot mode the listener copies the first range into the view model, then
        // re-checks the save button. An empty range list leaves the stored times unchanged.
        timeSelector = findViewById<TimeSlotSelectorLite>(R.id.one_time_selector).apply {
            singleSlotMode = true
            refreshSlots()
            setTimeChangeListener {
                timeRanges.value?.firstOrNull()?.let { range ->
                    viewModel.startTime = range.first
                    viewModel.endTime = range.second
                }
                updateSaveButton()
            }
        }

        recurringTimeSelector = findViewById(R.id.recurring_time_selector)

        val backButton = findViewById<ImageView>(R.id.back_arrow)
        backButton.setOnClickListener {
            finish()
        }

        // This is the same R.id.recurrency view as pillSlider above.
        val recurrencySelector = findViewById<PillSlider>(R.id.recurrency)
        recurrencySelector.setOnSelectionChangedListener(this) { value ->
            viewModel.setRecurring(
                value == getString(R.string.recurring)
            )
        }

        dateSelector.setClickListener { showDatePicker() }

        val saveButton = findViewById<Button>(R.id.save_button)
        // Builds the result only from view model state, so dates and times shown in the views but
        // not yet written to the view model are not returned.
        saveButton.setOnClickListener {
            val isRecurring = viewModel.isRecurring.value == true
            val startTime = viewModel.startTime
            val endTime = viewModel.endTime
            val startDate = viewModel.startDate.value
            val endDate = viewModel.endDate.value
            val resultIntent = Intent()
            resultIntent.putExtra("param_is_recurring", isRecurring)

            if (isRecurring) {
                // Date strings are passed unchanged, and the schedule is converted from the weekly
                // view's current state.
                val recurringTimeFilter = RecurringProviderSearchFilter(
                    startDateTime = startDate,
                    endDateTime = endDate,
                    showPartialMatches = binding.cbPartialMatch.isChecked
                )
                recurringTimeFilter.scheduleList = RecurringProviderSearchFilter.fromWeekSchedule(recurringTimeSelector.weekSchedule).scheduleList
                resultIntent.putExtra("param_recurring_time", recurringTimeFilter)
            } else {
                // If either time or the start date is missing, the one-time extras are empty
                // strings rather than absent.
                var start = ""
                var end = ""
                if (startTime != null && endTime != null && !startDate.isNullOrEmpty()) {
                    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                    val startDay = startDate.split("T").get(0)
                    // A one-time search with no end date ends on the start day. An end time
                    // earlier than the start time ends on the day after the start day.
                    val endDay = if (endTime.isBefore(startTime)) LocalDate.parse(startDay).plusDays(1).toString()
                    else if (endDate.isNullOrEmpty()) startDay else endDate.split("T").get(0)
                    // Produces "yyyy-MM-ddTHH:mm", the same pattern onCreate parses when the
                    // screen is reopened. For example, start 22:00 and end 02:00 on day D give end
                    // day D plus one.
                    start = startDay + "T" + startTime.format(timeFormatter)
                    end = endDay + "T" + endTime.format(timeFormatter)
                }
                resultIntent.putExtra("param_start_date_time", start)
                resultIntent.putExtra("param_end_date_time", end)
                resultIntent.putExtra("param_book_now", binding.cbBookNow.isChecked)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        // The recurring branch shows the partial matches row, weekly schedule and message. The
        // one-time branch shows the book now row and time slot selector instead.
        viewModel.isRecurring.observe(this) { recurring ->
            val tvWeeklySchedule = findViewById<TextView>(R.id.tvWeeklySchedule)
            val recurrencyMessage = findViewById<TextView>(R.id.recurrency_message)
            val oneTimeAvailabilityOpen = findViewById<RelativeLayout>(R.id.rlBookNow)
            val daysBookingAvailabilityOpen = findViewById<RelativeLayout>(R.id.rlPartialMatches)
            if (recurring) {
                daysBookingAvailabilityOpen.visibility = View.VISIBLE
                oneTimeAvailabilityOpen.visibility = View.GONE
                tvWeeklySchedule.visibility = View.VISIBLE
                timeSelector.visibility = View.GONE
                recurringTimeSelector.visibility = View.VISIBLE
                recurrencyMessage.visibility = View.VISIBLE
            } else {
                daysBookingAvailabilityOpen.visibility = View.GONE
                oneTimeAvailabilityOpen.visibility = View.VISIBLE
                timeSelector.visibility = View.VISIBLE
                tvWeeklySchedule.visibility = View.GONE
                recurringTimeSelector.visibility = View.GONE
                recurrencyMessage.visibility = View.GONE
            }

            updateSaveButton()
        }
        // A null error clears the label.
        viewModel.durationError.observe(this) { error ->
            val oneTimeErrorLabel = findViewById<TextView>(R.id.oneTimeErrorLabel)
            oneTimeErrorLabel.text = error
        }

        // Each date change re-checks the save button, and the end date and time range observers do
        // nothing.
        viewModel.startDate.observe(this) { _ ->
            updateSaveButton()
        }

        viewModel.endDate.observe(this@SearchSelectTimeHooplaActivity) { _ ->
        }

        viewModel.timeRanges.observe(this) { _ ->
        }
        // The block below runs only when isRecurring holds false after setRecurring.
        viewModel.setRecurring(isRecurring)
        viewModel.startDate.value = startDateTime
        viewModel.endDate.value = endDateTime


        if (viewModel.isRecurring.value == false && !startDateTime.isNullOrEmpty()) {
            // Midnight for both start and end counts as no time chosen, so the defaults below stay
            // in place.
            val startTime: String = DateTimeUtils.convertDateFormat(startDateTime, "yyyy-MM-dd'T'HH:mm", "hh:mm a")
            val endTime: String = DateTimeUtils.convertDateFormat(endDateTime, "yyyy-MM-dd'T'HH:mm", "hh:mm a")

            if (startTime != "12:00 AM" || endTime != "12:00 AM") {
                // Leading zeros are stripped: "09:30 AM" and "05:00 PM" give the label "9:30
                // AM-5:00 PM".
                val startTimeDisplay = if (startTime.startsWith("0")) startTime.substring(1) else startTime
                val endTimeDisplay = if (endTime.startsWith("0")) endTime.substring(1) else endTime
                viewModel.timeLabel.value = "$startTimeDisplay-$endTimeDisplay"


                // Also update the viewModel's startTime and endTime
                val startLocalTime = LocalDateTime.ofInstant(DateTimeUtils.parseDate(startDateTime,"yyyy-MM-dd'T'HH:mm")      .toInstant(), ZoneId.systemDefault()).toLocalTime()
                val endLocalTime = LocalDateTime.ofInstant(DateTimeUtils.parseDate(endDateTime,"yyyy-MM-dd'T'HH:mm")      .toInstant(), ZoneId.systemDefault()).toLocalTime()
                viewModel.startTime = startLocalTime
                viewModel.endTime = endLocalTime
                viewModel.timeRanges.value = mutableListOf(Pair(startLocalTime, endLocalTime))
            }
        }

        // With no dates at all, the selector's first range is used, or 8:00 to 17:00 if it has
        // none.
        if (startDateTime.isNullOrEmpty() && endDateTime.isNullOrEmpty()) {
            val timeRange = timeSelector.timeRanges.value?.firstOrNull()
                ?: Pair(LocalTime.of(8, 0), LocalTime.of(17, 0))

            viewModel.startTime = timeRange.first
            viewModel.endTime = timeRange.second
        }
        // An empty filter restores an empty weekly schedule.
        recurringTimeSelector.weekSchedule = RecurringProviderSearchFilter.toWeekSchedule(recurringFilter)

        // Runs once after all seeding, because the observers may have fired before the times were
        // set.
        updateSaveButton()

        AnalyticsManager.getInstance().trackScreenEvent("Screen Viewed", "Date And Time Entry")
    }

    private fun showDatePicker() {
        val startCalendar = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.DATE, 1)
        }
        // Takes the "yyyy-MM-dd" part before any "T" and splits it on "-". A string not in that
        // shape throws.
        val startDate: LocalDate? = viewModel.startDate.value?.let { startDate ->
            val tNumber = startDate.split("T")
            val dot =
                tNumber.get(0)
            val dotNumber = dot.split("-")
            LocalDate.of(
                dotNumber.get(0).toInt(),
                dotNumber.get(1).toInt(),
                dotNumber.get(2).toInt()
            )
        }


        // An end date is passed only in recurring mode; in one-time mode the dialog opens with
        // none.
        val endDate: LocalDate? = viewModel.endDate.value?.let { endDate ->
            if (viewModel.isRecurring.value != true) {
                null
            } else {
                val tNumber = endDate.split("T")
                val dot =
                    tNumber.get(0)
                val dotNumber = dot.split("-")
                LocalDate.of(
                    dotNumber.get(0).toInt(),
                    dotNumber.get(1).toInt(),
                    dotNumber.get(2).toInt()
                )
            }
        }


        // Passes true as the fourth argument in one-time mode and tomorrow's date as the last.
        DateSelectionDialog(
            getString(R.string.select_date),
            startDate, endDate, !(viewModel.isRecurring.value ?: false),
            LocalDate.now().plusDays(1)
        ).apply {
            show(supportFragmentManager, "dateSelectionPopover")
            // Each selection writes ISO dates to the view model, which triggers the startDate
            // observer and so updateSaveButton.
            selection.observe(this@SearchSelectTimeHooplaActivity) { selectedDates ->
                val text: String
                val formattedDateRange: String

                // For a single day both labels match. For a range, the date selector shows only
                // the start, while the time and weekly views show "start - end".
                if (selectedDates.start == selectedDates.end) {
                    formattedDateRange = formatDateLabel(selectedDates.start.format(DateTimeFormatter.ISO_LOCAL_DATE))
                    text = formatDateLabel(selectedDates.start.format(DateTimeFormatter.ISO_LOCAL_DATE))
                } else {
                    val start = formatDateLabel(selectedDates.start.format(DateTimeFormatter.ISO_LOCAL_DATE))
                    val end = formatDateLabel(selectedDates.end.format(DateTimeFormatter.ISO_LOCAL_DATE))
                    formattedDateRange = "$start - $end"
                    text = start
                }
                timeSelector.label = formattedDateRange
                dateSelector.label = text
                viewModel.startDate.value =
                    selectedDates.start.format(DateTimeFormatter.ISO_LOCAL_DATE)
                viewModel.endDate.value = selectedDates.end.format(DateTimeFormatter.ISO_LOCAL_DATE)
                recurringTimeSelector.repeatDate = formattedDateRange
            }
        }
    }

    /**
     * Enables save in recurring mode, and also while isRecurring has no value. In one-time mode
     * saving needs both times, a start date, and a duration of at most 720 minutes. For example,
     * 22:00 to 03:00 wraps: 03:00 until 22:00 is 1140, and 1440 - 1140 = 300, which is allowed.
     * 08:00 to 21:00 is 780, which is rejected. Equal times give 1440, which is also rejected.
     */
    fun updateSaveButton() {
        val saveButton = findViewById<Button>(R.id.save_button)
        var isEnabled = true
        if (viewModel.isRecurring.value == false) {
            val startTime = viewModel.startTime
            val endTime = viewModel.endTime
            val startDate = viewModel.startDate.value
            isEnabled = if (startTime != null && endTime != null && !startDate.isNullOrEmpty()) {
                // An end time before the start time runs past midnight
                val minutes = if (endTime.isAfter(startTime)) startTime.until(endTime, ChronoUnit.MINUTES)
                else 1440 - endTime.until(startTime, ChronoUnit.MINUTES)
                // Setting the error also updates the label through the durationError observer.
                viewModel.durationError.value = if (minutes <= 720L) null else "Duration can\u2019t exceed 12 hours"
                viewModel.durationError.value.isNullOrEmpty()
            } else {
                false
            }
        }
        saveButton.isEnabled = isEnabled
    }

    /**
     * Compares an ISO date string with today and tomorrow in the device's default time zone, using
     * US formatting. Returns the today or tomorrow text, or else a short weekday, abbreviated
     * month and day. Input not in "yyyy-MM-dd" form makes parse throw.
     */
    private fun formatDateLabel(date: String): String {
        val c = Calendar.getInstance()
        c.time = Date() // today
        val todayString =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        // Advancing the same calendar one day gives tomorrow's date string.
        c.add(Calendar.DATE, 1) // tomorrow
        val tomorrowString =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        return if (date == todayString) {
            getString(R.string.text_today)
        } else if (date == tomorrowString) {
            getString(R.string.text_tomorrow)
        } else {
            SimpleDateFormat("E, MMM d", Locale.US).format(
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)
            )
        }
    }

}
