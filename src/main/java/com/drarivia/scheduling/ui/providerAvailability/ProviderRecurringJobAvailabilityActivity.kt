/*
 * Collects a provider's recurring availability (a start date with an optional end, a daily hour
 * range and weekly days with time slots) and saves it through AvailabilityViewModel. onCreate must
 * inject the component before anything reads viewModel, because the lazy view model is built from
 * the injected factory. onCreate then fills the shared availability object with member id, job
 * interest and statuses. The Next button turns the weekly calendar into AvailabilityDay lists and
 * asks the view model to save. The availabilitySaved observer then opens home and closes the
 * task's activities; Skip takes the same route without saving.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.drarivia.android.careview.CareApplication
import g.a.h.b.d.ExperienceImpl
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import app.attributes.DateRangePopover as DatePickerDialog
import navigation.Navigator as AppNavigator
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.drarivia.patternlib.hoopla.slider.RangeSelector
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.schedule2.DaySchedule as ScheduleDay
import app.schedule2.TimeSlot as ScheduleSlot
import app.schedule2.WeekSchedule as WeeklySchedule
import com.drarivia.scheduling.R
import com.drarivia.scheduling.di.component.ComponentBuilder
import com.drarivia.scheduling.di.component.SchedulingComponent
import com.drarivia.scheduling.models.AvailabilityDay
import com.drarivia.scheduling.models.InterestDetails
import com.drarivia.scheduling.models.JobInterest
import com.drarivia.scheduling.models.TimeSlot
import availability.AvailabilityViewModel
import app.resources.CareBaseApplication as CareSDKApplication
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import app.db.AppComponentHolder as NetworkProvider
import app.base.BaseActivity
import app.core.util.DateUtil

import java.sql.Date
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.format.FormatStyle

class ProviderRecurringJobAvailabilityActivity : BaseActivity() {
    /**
     * Built once on first use from the shared network component; onCreate uses it only to inject
     * this activity.
     */
    private val component: SchedulingComponent by lazy {
        ComponentBuilder.builder()
            .networkComponent(NetworkProvider.networkComponent)
            .build()
    }

    /**
     * Set by component.inject in onCreate; reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mFactory: AvailabilityViewModel.Factory
    /**
     * Lazy, so the factory is looked up on first access; later accesses return the same instance.
     */
    private val viewModel: AvailabilityViewModel by lazy {
        ViewModelProviders.of(this, mFactory)
            .get(AvailabilityViewModel::class.java)
    }
    /**
     * Supplies the layout id that applyTheme uses in onCreate.
     */
    private val themeHelper: ThemeHelper = LayoutConfig()
    /**
     * Both values come from the launching intent and become empty strings when the extra is
     * absent.
     */
    private var zipCode: String = ""
    private var serviceId: String = ""
    /**
     * Year-month-day pattern shared by the legacy formatter and the java.time formatter below.
     */
    private val DATE_PATTERN = "yyyy-MM-dd"
    private val simpleDateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)
    val pattern = DateTimeFormatter.ofPattern(DATE_PATTERN)

    companion object {
        const val ZIP_CODE_EXTRA = "ZIP_CODE"
        const val SERVICE_ID_EXTRA = "SERVICE_ID"

        // Puts the zip code and service id under the keys that onCreate reads back, then starts
        // this screen for a result with the caller's request code.
        fun start(
            fromActivity: Activity,
            zipCode: String,
            serviceId: String,
            requestCode: Int
        ) {
            val intent =
                Intent(
                    fromActivity,
                    ProviderRecurringJobAvailabilityActivity::class.java
                )
                    .apply {
                        putExtra(ZIP_CODE_EXTRA, zipCode)
                        putExtra(SERVICE_ID_EXTRA, serviceId)
                    }
            fromActivity.startActivityForResult(intent, requestCode)
        }

        // Keeps only selected days and upper-cases each day name. It converts every slot from
        // 24-hour text to 12-hour text with seconds and an AM/PM marker. The result order follows
        // the iteration order of weekly.days.
        fun toAvailabilityDays(
            activity: ProviderRecurringJobAvailabilityActivity,
            weekly: WeeklySchedule
        ): ArrayList<AvailabilityDay> {
            val result = mutableListOf<AvailabilityDay>()

            // mapValues is used only for its side effect of filling result; the map it returns is
            // discarded.
            weekly.days.mapValues { (_, schedule) ->
                if (schedule.isSelected) {
                    val day =
                        DateUtil.getStringFromDayOfWeek(schedule.dayOfWeek)
                            .toUpperCase(Locale.US)

                    val slots = schedule.slots.map {
                        // A slot may or may not carry seconds. If parsing "14:30" as HH:mm:ss
                        // gives an empty string, the retry with HH:mm formats it as "02:30:00 PM".
                        var start_time = DateUtil.convertTimeFormat(it.startTime.trim(), "HH:mm:ss", "hh:mm:ss a")
                        if (TextUtils.isEmpty(start_time)) {
                            // try without seconds
                            start_time = DateUtil.convertTimeFormat(it.startTime.trim(), "HH:mm", "hh:mm:ss a")
                        }

                        var end_time = DateUtil.convertTimeFormat(it.endTime.trim(), "HH:mm:ss", "hh:mm:ss a")
                        if (TextUtils.isEmpty(end_time)) {
                            //try without seconds
                            end_time = DateUtil.convertTimeFormat(it.endTime.trim(), "HH:mm", "hh:mm:ss a")
                        }
                        TimeSlot(
                            start_time,
                            end_time
                        )
                    }
                    // Each day gets its own ArrayList copy of the converted slots.
                    result.add(
                        AvailabilityDay(
                            day,
                            ArrayList(slots)
                        )
                    )
                }
            }
            return result as ArrayList<AvailabilityDay>

        }
    }

    /**
     * Only layoutId gives a real value; every other hook returns 0 or null, and the motion
     * callback does nothing.
     */
    inner class LayoutConfig : ActivityConfigBase() {
        override fun layoutId(): Int {
            return R.layout.activity_provider_recurring_job_availability
        }

        override fun headerView(): View? {
            return null
        }

        override fun footerView(): View? {
            return null
        }

        override fun onMotionProgressChanged(activity: AppCompatActivity, motionProgress: Float) {

        }

        override fun menuId(): Int {
            return 0
        }

        override fun backdropLayoutId(): Int {
            return 0
        }

        override fun backdropView(): View? {
            return null
        }

        override fun footerLayoutId(): Int {
            return 0
        }

        override fun headerLayoutId(): Int {
            return 0
        }

        override fun titleView(): View? {
            return null
        }

        override fun titleLayoutId(): Int {
            return 0
        }
    }

    /**
     * Starts from the view model's start date, or tomorrow when none is set. With isEnd true it
     * opens the date popover and reports the picked range back through setDates and the labels.
     * With isEnd false it sets start and end to the same day, clears the stored end date and shows
     * only a start label.
     */
    private fun updateDateSelector(b: TwoInputView, isEnd: Boolean) {
        var dateSelected = viewModel.startDate
        if (dateSelected == null) {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day ahead. The Int product fits before it
            // is added to the Long timestamp.
            val todayVar =
                System.currentTimeMillis() + (24 * 60 * 60 * 1000)
            // Turns the java.sql.Date into a threeten LocalDate so it has the same type as
            // viewModel.startDate.
            dateSelected = DateTimeUtils.toLocalDate(Date(todayVar))
        }
        val selectedDate = dateSelected!!

        if (isEnd) {
            // The popover takes a java.time LocalDate, so the threeten fields are copied across.
            val initialDate = LocalDate.of(selectedDate.year, selectedDate.monthValue, selectedDate.dayOfMonth)
            DatePickerDialog(
                "When are you available to start?",
                initialDate,
                null,
                false,
                LocalDate.now()
                    .plusDays(1),
                90,
                DayOfWeek.SUNDAY
            ).apply {
                show(supportFragmentManager, "DatePopover")
                // A new observer is added each time the popover opens. Each one is tied to this
                // activity's lifecycle.
                daySelected.observe(this@ProviderRecurringJobAvailabilityActivity, Observer {
                    // A missing first date falls back to today. A missing second date leaves the
                    // end unset and its label empty.
                    it?.let { pair ->
                        val startDate =
                            pair.first?.run { org.threeten.bp.LocalDate.of(year, monthValue, dayOfMonth) }
                                ?: org.threeten.bp.LocalDate.now()
                        val endDate =
                            pair.second?.run { org.threeten.bp.LocalDate.of(year, monthValue, dayOfMonth) }
                        viewModel.setDates(startDate, endDate)

                        // Uses "Today" or "Tomorrow" when they apply, otherwise the long localized
                        // format for the device locale.
                        val startDateStr =
                            when {
                                startDate!!.isToday -> "Today"
                                startDate.isTomorrow -> "Tomorrow"
                                else -> startDate.format(
                                    org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(
                                        FormatStyle.LONG
                                    )
                                )
                            }

                        val endDateStr =
                            if (endDate != null)
                                when {
                                    endDate.isToday -> "Today"
                                    endDate.isTomorrow -> "Tomorrow"
                                    else -> endDate.format(
                                        org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(
                                            FormatStyle.LONG
                                        )
                                    )
                                }
                            else ""

                        // Puts the start and end labels in the two inputs, with an empty end label
                        // when no end was picked.
                        b.setValues(
                            startDateStr,
                            endDateStr
                        )
                    }
                })
            }
        } else {
            // Start and end are stored as the same day, while availability.endDate is blanked so
            // no end date is shown.
            viewModel.setDates(selectedDate, selectedDate)
            viewModel.availability.endDate = ""

            val startDateStr =
                when {
                    selectedDate!!.isToday -> "Today"
                    selectedDate!!.isTomorrow -> "Tomorrow"
                    else -> selectedDate!!.format(
                        org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(
                            FormatStyle.LONG
                        )
                    )
                }

            // Passing null leaves the end input without a value.
            b.setValues(startDateStr, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first so mFactory exists before the observers below touch viewModel.
        component.inject(this)
        themeHelper.applyTheme(this, com.drarivia.patternlib.R.style.HooplaTheme_TrustBackdrop)

        // Missing extras become empty strings rather than null.
        zipCode = intent.getStringExtra(ZIP_CODE_EXTRA).orEmpty()
        serviceId = intent.getStringExtra(SERVICE_ID_EXTRA).orEmpty()

        // Only non-null messages open an error dialog; the OK button just dismisses it.
        viewModel.errorMessage.observe(this, Observer {
            it?.let {
                val dialog = AlertDialogFragment()
                dialog.setTitle(getString(R.string.error))
                dialog.setMessage(it)
                dialog.setPositiveButton(getString(R.string.ok)) { dialog.dismiss() }
                dialog.show(supportFragmentManager, "Error")
            }
        })

        // Any emission counts as success: the screen opens home through the app navigator and
        // closes every activity below it with the same affinity.
        viewModel.availabilitySaved.observe(this, Observer {
            val experience = (CareSDKApplication.singleton() as CareApplication).experience
            ((experience as ExperienceImpl).navigation() as AppNavigator).openHome(this)
            finishAffinity()
        })

        // Skip records the click and leaves for home without saving anything.
        findViewById<TextView>(R.id.skip).setOnClickListener {
            AnalyticsTracker.getInstance()
                .trackClick(
                    "provider-enrollment-apps",
                    "provider-enrollment-apps-hoopla",
                    "sitter.enroll.availabilityTimes",
                    "skip",
                    false,
                    (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment)
                        .trackingSource,
                    null
                )
            val experience = (CareSDKApplication.singleton() as CareApplication).experience
            ((experience as ExperienceImpl).navigation() as AppNavigator).openHome(this)
            finishAffinity()
        }

        // Seeds the label with the base date through the non-popover path.
        val dateSelectorView = findViewById<TwoInputView>(R.id.date)
        dateSelectorView.run {
            updateDateSelector(this, false)
        }

        // Tapping either input opens the same date popover path.
        dateSelectorView.setClickListener(
            object : TwoInputView.ClickListener {
                override fun onStartClicked() = updateDateSelector(dateSelectorView, true)

                override fun onEndClicked() = updateDateSelector(dateSelectorView, true)
            }
        )

        val view = findViewById<WeeklyScheduleView>(R.id.weekly_calendar)
        // The list is empty, so the calendar starts blank. The loop below would drop any slot
        // missing a start or end time.
        val currentAvailability = emptyList<AvailabilityDay>()

        val weeklySchedule = WeeklySchedule()

        currentAvailability.forEach {
            weeklySchedule.addDay(
                ScheduleDay(
                    DateUtil.getDayOfWeekFromString(it.dayOfWeek),
                    true,
                    ArrayList((it.timeSlotList ?: arrayListOf())
                        .filter { !TextUtils.isEmpty(it.startTime) && !TextUtils.isEmpty(it.endTime) }
                        .map { ScheduleSlot(it.startTime!!, it.endTime!!) })
                )
            )
        }

        view.weekSchedule =
                weeklySchedule

        // The same 0 and 25 bounds go to the view model as strings and to the range selector as
        // Ints.
        val startHours = "0".toInt()
        val endHours = "25".toInt()

        viewModel.setHours("0", "25")

        findViewById<RangeSelector>(R.id.hours).setRangeValues(startHours, endHours)
        // Every range change is pushed to the view model as strings for as long as the activity is
        // alive.
        findViewById<RangeSelector>(R.id.hours).observeRange(this) {
            viewModel.setHours(it.first.toString(), it.second.toString())
        }

        val nextButton = findViewById<Button>(R.id.next)
        nextButton.setOnClickListener {
            AnalyticsTracker.getInstance()
                .trackClick(
                    "provider-enrollment-apps",
                    "provider-enrollment-apps-hoopla",
                    "sitter.enroll.availabilityTimes",
                    "next",
                    false,
                    (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment)
                        .trackingSource,
                    null
                )
            // Reads whatever the user selected in the calendar at the moment Next is pressed.
            val availability = toAvailabilityDays(this, view.weekSchedule)

            // Clearing and refilling keeps the same list instance. If generalSchedule, schedule or
            // the list is null, both calls do nothing.
            viewModel.availability.generalSchedule?.schedule?.availabilityDays?.clear()
            viewModel.availability.generalSchedule?.schedule?.availabilityDays?.addAll(availability)

            // With no selected day nothing is saved, and a dialog asks the user to pick one.
            if(availability.isEmpty()) {
                val dialog = AlertDialogFragment()
                dialog.show(supportFragmentManager, "availability")
                dialog.setTitle(getString(R.string.select_a_day_header))
                dialog.setMessage(getString(R.string.select_a_day_description))
                dialog.setPositiveButton(getString(R.string.got_it_cta)) {
                    dialog.dismiss()
                }
            } else {
                // On success the availabilitySaved observer above handles navigation.
                viewModel.saveAvailability()
            }
        }

        //prepopulate the data
        viewModel.availability.memberId = Session.singleton()
            .userId
        // Starts each screen instance with an empty day list, which the Next button later clears
        // and refills.
        viewModel.availability.generalSchedule?.schedule?.availabilityDays = ArrayList()

        viewModel.availability.jobInterests =
                ArrayList()
        // Exactly one recurring, active job interest is attached with fixed details.
        viewModel.availability.jobInterests?.add(
            JobInterest(
                InterestDetails("25", "5", "PER_WEEK", "enrollment"),
                "RECURRING",
                "ACTIVE"
            )
        )
        viewModel.availability.jobSearchStatus = "LOOKING"
        viewModel.availability.status = "Done"

        // Runs on every onCreate, so a recreated activity records another screen view.
        AnalyticsTracker.getInstance()
            .trackScreenView(
                "provider-enrollment-apps",
                "provider-enrollment-apps-hoopla",
                "sitter.enroll.availabilityTimes",
                false,
                (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment)
                    .trackingSource,
                null
            )
    }

    /**
     * Takes the start of this date in the system zone and lets DateUtils compare it with the
     * current day.
     */
    private val org.threeten.bp.LocalDate.isToday
        get() = DateUtils.isToday(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())

    /**
     * A date is tomorrow when the day before it is today.
     */
    private val org.threeten.bp.LocalDate.isTomorrow
        get() = DateUtils.isToday(minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())


}
