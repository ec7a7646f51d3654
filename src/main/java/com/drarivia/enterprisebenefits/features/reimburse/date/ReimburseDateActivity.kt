/*
 * Lets the member say when care took place (single or multiple days, dates from a popover, and a
 * time range), then passes an updated ReimburseInputObject to the next screen. Each LiveData of
 * ReimburseDateViewModel is observed and only re-evaluates whether Next is enabled, except
 * exceedsLimitLive, which opens a warning popover. With "EDITING" set, the view model is filled
 * from the incoming object, the booking type choice is hidden, date taps do nothing, and Next
 * opens the review screen. Otherwise defaults are applied, and Next opens the type screen for a
 * single day or the bank screen for anything else.
 */
package com.drarivia.enterprisebenefits.features.reimburse.date

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy

import analytics.AnalyticsTracker

import booking.BookingType

import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.date.viewmodel.ReimburseDateViewModel
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.calendar.TwoInputView

import app.ui.resources.StyleRes as BucThemes

import app.base.BaseActivity

import enterprise.StringIds
import enterprise.ViewIds

import java.time.LocalDate

import com.drarivia.patternlib.hoopla.calendar.TwoInputView.SingleTapListener

import popovers.DateSelectionPopover

import strings.ReimburseStringIds

import o9.ThemeApplier

class ReimburseDateActivity : BaseActivity(), SingleTapListener {
    private val dateChangeListener = ThemeApplier(this, 19)
    var inputObject: ReimburseInputObject? = null
    private var isEditing = false
    /**
     * Scoped to this activity's ViewModelStore, so it survives configuration changes. The default
     * factory can build it because its only constructor parameter has a default value.
     */
    private val viewModel: ReimburseDateViewModel by ViewModelLazy(ReimburseDateViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    companion object

    private val nextButton by lazy { findViewById<Button>(ViewIds.btnNext) }
    private val twoInputView by lazy { findViewById<TwoInputView>(ViewIds.timeRangeSelector) }
    private val bookingRadioGroup by lazy { findViewById<RadioGroup>(ViewIds.rgBookingType) }
    private val timeSlotSelector by lazy { findViewById<TimeSlotSelectorLite>(ViewIds.timeSlotSelector) }
    private val headerView by lazy { findViewById<TextView>(ViewIds.tvHeader) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        // Creates the view model before the screen is tracked
        viewModel::class
        val mapEventData = mapOf("screen_name" to "when was care", "user_flow" to "Enterprise Personal Network")

        AnalyticsTracker.getInstance().track("Screen Viewed", mapEventData)

        dateChangeListener.applyTo(this)

        isEditing = intent.getBooleanExtra("EDITING", false)

        // The sender must use the class simple name as the key; a missing extra leaves inputObject
        // null.
        inputObject = IntentCompat.getParcelableExtra(intent, ReimburseInputObject::class.simpleName ?: "", ReimburseInputObject::class.java)

        // These are registered before setDefaults or setFromObject runs, so the values those set
        // reach update once the activity is started.
        viewModel.validationLive.observe(this) { update() }
        viewModel.exceedsLimitLive.observe(this) { show24HourOrNextDayDialog() }
        viewModel.warningsLive.observe(this) { update() }
        viewModel.bookingTypeLive.observe(this) { update() }
        viewModel.startDate.observe(this) { update() }
        viewModel.endDate.observe(this) { update() }
        viewModel.timeSlotsLive.observe(this) { update() }
        viewModel.singleDayBookingLive.observe(this) { update() }
        viewModel.canContinueLive.observe(this) { update()
        }

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.reimburse_date_title)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }
        twoInputView.setClickListener(this)
        timeSlotSelector.setSingleSlotMode(true)
        timeSlotSelector.refresh()
        // startTime and endTime are plain fields, not LiveData, so writing them notifies nobody.
        // updateValidity and update are called here by hand.
        timeSlotSelector.setTimeChangeListener { start, end ->
            // Extract start and end times from range and update ViewModel
            viewModel.startTime = start
            viewModel.endTime = end
            viewModel.updateValidity()
            update()
        }
        // The view model maps the two known radio ids to a booking type; any other id gives
        // BookingType.NONE.
        bookingRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectBookingType(checkedId)
        }

        // In edit mode the booking type stays SINGLE_DAY, because setFromObject selects it and the
        // radio group is hidden.
        if (isEditing) {
            bookingRadioGroup.visibility = View.GONE
            // With no saved object a blank one is used, whose dates must still parse as yyyy-MM-dd
            // or setFromObject throws.
            viewModel.setFromObject(inputObject ?: ReimburseInputObject())
        } else {
            viewModel.setDefaults()
        }
        nextButton.setOnClickListener {
            // Any type other than SINGLE_DAY, including NONE, counts as not single day and routes
            // to the bank screen below.
            val singleDay = viewModel.bookingTypeLive.value == BookingType.SINGLE_DAY
            if (isEditing) {
                // If no input object arrived, copy yields null and no screen is opened. For a
                // single day the end date repeats the start date, because selectBookingType clears
                // endDate and its toString would give "null". Unset times fall back to
                // defaultHours, 8:00 to 17:00.
                inputObject?.copy(
                    is_single_day = singleDay,
                    startDate = viewModel.startDate.value.toString(),
                    endDate = if (singleDay) viewModel.startDate.value.toString() else viewModel.endDate.value.toString(),
                    timeSlot = StartEndTime(viewModel.startTime ?: viewModel.defaultHours.first, viewModel.endTime ?: viewModel.defaultHours.second))?.let {
                    startActivity(
                        ReimburseReviewActivity.newIntent(this, it)
                    )
                }
            } else {
                // newObject is null when no input object came in, and it is passed on unchanged in
                // that case.
                val newObject = inputObject?.copy(
                    is_single_day = singleDay,
                    startDate = viewModel.startDate.value.toString(),
                    endDate = if (singleDay) viewModel.startDate.value.toString() else viewModel.endDate.value.toString(),
                    timeSlot = StartEndTime(viewModel.startTime ?: viewModel.defaultHours.first, viewModel.endTime ?: viewModel.defaultHours.second))
                val intent = if (singleDay) {
                    ReimburseTypeActivity.newIntent(this, newObject)
                } else {
                    ReimburseBankActivity.newIntent(this, newObject)

                }
                startActivity(intent)
            }



        }

    }

    /**
     * Edit mode trusts canContinueLive from the view model. Otherwise the local isValid check
     * decides.
     */
    private fun update() {
        if (isEditing) {
            nextButton.isEnabled = viewModel.canContinueLive.value == true
        } else {
            nextButton.isEnabled = isValid
        }
    }

    /**
     * Requires both times, plus an end date for multiple days. The start date is not checked here,
     * unlike in updateValidity.
     */
    private val isValid: Boolean
        get() {
            if (isMultipleDay) {
                if (viewModel.endDate.value == null) {
                    return false
                }
            }
            if (viewModel.startTime == null || viewModel.endTime == null) {
                return false
            }
            return true
        }

    /**
     * Read from bookingTypeLive. viewModel.isMultipleDay, used in showDatePicker, is a separate
     * field that selectBookingType keeps in step.
     */
    private val isMultipleDay: Boolean
        get() = viewModel.bookingTypeLive.value == BookingType.MULTIPLE_DAY

    /**
     * Raised when the view model finds the booked span longer than the session's maximum hours.
     * The first callback re-runs update; the second does nothing.
     */
    private fun show24HourOrNextDayDialog() {
        WarningDataEntryPopover.Companion.newInstance(this, getString(ReimburseStringIds.invalid_time_needed),
            getString(ReimburseStringIds.select_next_day),
            getString(ReimburseStringIds.continue_btn_text),
            {
                update()
            }, {
            }).showPopoverFragment(supportFragmentManager)
    }

    private fun showDatePicker() {
        val viewModel = viewModel
        val requestKey = "dateSelectionPopover"
            // An end date is offered only for multiple days, and the fourth argument is true
            // exactly when the booking is not multiple day.
            val popover = DateSelectionPopover(
                getString(ReimburseStringIds.select_date),
                viewModel.startDate.value,
                if (viewModel.isMultipleDay) viewModel.endDate.value else null,
                !viewModel.isMultipleDay,
                LocalDate.now().minusDays(30),
                30,
                dismissOnSelect = true
            )
            popover.show(supportFragmentManager, requestKey)

        // A result with no first date is ignored. The second date is written even when null, which
        // keeps endDate empty for a single day.
        popover.result.observe(this) { dateResult ->
            val dateToSet = dateResult.dates.first
            if (dateToSet != null) {
                viewModel.startDate.value = dateToSet
                viewModel.endDate.value = dateResult.dates.second
                viewModel.updateValidity()
            }
        }
    }

    /**
     * While editing, date taps do nothing, so the dates loaded by setFromObject stay fixed.
     */
    override fun onStartDateClick() {
        if (isEditing) {

        } else {
            showDatePicker()
        }
    }

    override fun onEndDateClick() {
        if (isEditing) {

        } else {
            showDatePicker()
        }
    }
}
