/*
 * Shows the provider availability attribute page. When the page reports PAGE_COMPLETED, it hides
 * the page title and appends a footer with a submit button, start and end date rows, an optional
 * recurring-hours row and a note field. Date rows open CareCalendarActivity for a result.
 * onActivityResult parses the returned day into the view model's date LiveData, and observers on
 * that LiveData relabel the rows. The submit button's enabled state follows refreshResult, which
 * is refreshed on actions, attribute updates and after footer setup. onViewCreated must initialize
 * the shared, activity-scoped view model before attributePages is read.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.emoji2.text.s_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attribute2.AttributeMode
import attributes.AttributePageFragment
import app.attribute2.AttributePageEvent as ChangeType
import com.bumptech.glide.c_2
import com.drarivia.common.ui.CareCalendarActivity
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import u90.DateFormatter
import runnables.ScheduleRunnable
import scheduling.R
import java.time.LocalDateTime
import java.util.ArrayList

class ProviderScheduleFragment : AttributePageFragment() {

    /**
     * Uses the same activity-scoped instance as ProviderJobHoursFragment. Recurring hours picked
     * there show up in this footer.
     */
    private val viewModel: ProviderScheduleViewModel by lazy {
        ViewModelProvider(requireActivity())[ProviderScheduleViewModel::class.java]
    }

    /**
     * These codes tell onActivityResult which row's picker answered. They also decide whether the
     * picker shows a clear button.
     */
    private val startRequestCode = 1001
    private val endRequestCode = 1002

    /**
     * Both values are captured once, when the fragment is created. The selectable window is
     * therefore fixed to 90 days from that moment and is not recomputed on each click.
     */
    private val defaultStartDate: LocalDateTime = LocalDateTime.now();
    private val maxEndDate: LocalDateTime = LocalDateTime.now().plusDays(90)

    companion object {
        const val NO_REQUEST = -0
    }

    /**
     * Every page action re-runs the view model refresh, which can change the submit button state
     * through refreshResult.
     */
    override fun onAction(
        attribute: Attribute?, action: String, mode: AttributeMode?
    ): Boolean {
        viewModel.refresh()
        return false
    }

    override fun onAttributeChanged(
        attribute: Attribute?, changeType: ChangeType, mode: AttributeMode
    ) {
        if (changeType === ChangeType.PAGE_COMPLETED) {
            // Makes the first page current. The !! throws if attributePages was not stored in
            // onViewCreated.
            viewModel.currentPage = attributePages?.mAttributePages!![0]
            pageLayout.minimumHeight = 0
            pageLayout.setPadding(0, 0, 0, 0)
            // The title view is found by the tag made of the page id plus "-title".
            pageLayout.findViewWithTag<View>(page.mPageId + "-title").visibility = View.GONE
            // Inflated with a null parent and added to footerContainer afterwards.
            val footerView = layoutInflater.inflate(R.layout.availability_footer, null)
            val button = footerView.findViewById<View>(R.id.submit_btn)
            button.tag = "submit_btn"
            footerContainer.addView(footerView)
            button.setOnClickListener {
                viewModel.postProviderAvailability(view)
            }
            // A result of 1 enables submit, 2 disables it, and 0 or any other value leaves the
            // button as it is. The observer is bound to the fragment's lifecycle.
            viewModel.refreshResult.observe(this, Observer<Int> { refreshResult ->
                when (refreshResult) {
                    0 -> {
                    }
                    1 -> {
                        button.isEnabled = true
                    }
                    2 -> {
                        button.isEnabled = false
                    }
                }
            })
            // Called after the observer is registered, so the first refresh result sets the button
            // state.
            viewModel.refresh()

            val startDateView = footerView.findViewById<View>(R.id.start_date_layout)
            val startDateHeader = startDateView.findViewById<TextView>(R.id.captionLabel)
            val startDateAction = startDateView.findViewById<TextView>(R.id.actionLabel)

            val endDateView = footerView.findViewById<View>(R.id.end_date_layout)
            val endDateHeader = endDateView.findViewById<TextView>(R.id.captionLabel)
            val endDateAction = endDateView.findViewById<TextView>(R.id.actionLabel)

            startDateHeader.text = getString(R.string.start_date)
            startDateAction.text = getString(R.string.select)

            endDateHeader.text = getString(R.string.end_date_optional)
            endDateAction.text = getString(R.string.select)

            // The recurring-hours row is made visible only when the session user is not a
            // provider.
            if (!UserSession.getInstance().isProvider) {
                val recurringHoursView = footerView.findViewById<View>(R.id.recurring_job_hours_layout)
                val recurringHoursHeader = recurringHoursView.findViewById<TextView>(R.id.captionLabel)
                val recurringHoursAction = recurringHoursView.findViewById<TextView>(R.id.actionLabel)
                recurringHoursView.visibility = View.VISIBLE
                recurringHoursAction.text = getString(R.string.select)
                val recurringHours = viewModel.recurringHours.text
                // A null or blank stored value keeps the "select" label instead of showing an
                // empty row.
                if (recurringHours != null && !recurringHours.isBlank()) {
                    recurringHoursAction.text = viewModel.recurringHours.text
                }

                recurringHoursHeader.text = getString(R.string.hour_per_week)
                // The regex strips a leading number, an optional "h", spaces and a dash, then any
                // trailing "m" characters. For example, "10h - 20m" becomes "20" before it is
                // passed to launchJobHoursInfo.
                recurringHoursAction.setOnClickListener { v: View? ->
                    launchJobHoursInfo(
                        recurringHoursAction.text.toString().replace("^[0-9]*h?\\s?\\-?\\s?".toRegex(), "").replace("m*$".toRegex(), "")
                    )
                }
            }

            // The start picker's bounds are the fragment's creation time and 90 days after it.
            startDateAction.setOnClickListener { v: View ->
                launchDatePicker(defaultStartDate, maxEndDate, startRequestCode)
            }

            // The end picker opens with the current start date, or now, as its lower bound.
            endDateAction.setOnClickListener { v: View ->
                launchDatePicker(this.viewModel.startDateLiveData.value, maxEndDate, endRequestCode)
            }

            // A null date clears the label. A non-null date is formatted with
            // PATTERN_WEEKDAY_MONTH_DAY and recoloured. A later null leaves the colour that was
            // set earlier.
            this.viewModel.startDateLiveData.observe(
                this
            ) { date: LocalDateTime? ->
                startDateAction.text = if (date == null) {
                    ""
                } else {
                    PATTERN_WEEKDAY_MONTH_DAY.format(date)
                }
                if (date != null) {
                    startDateAction.setTextColor(resources.getColor(R.color.hoopla_positive_action, requireContext().theme))
                }
            }

            // Mirrors the start-date observer for the end row.
            this.viewModel.endDateLiveData.observe(
                this
            ) { date: LocalDateTime? ->
                endDateAction.text = if (date == null) {
                    ""
                } else {
                    PATTERN_WEEKDAY_MONTH_DAY.format(date)
                }
                if (date != null) {
                    endDateAction.setTextColor(resources.getColor(R.color.hoopla_positive_action, requireContext().theme))
                }
            }

            // The click listener is attached only when the footer layout contains additionalLabel.
            val note = footerView.findViewById<EditText?>(R.id.additionalLabel)
            if (note != null) {
                note.setOnClickListener { v: View? ->
                    launchAdditionalNoteForAdjustHours(
                        note.text.toString()
                    )
                }
            }

            // Restores the note text held in the view model.
            val noteText = viewModel.additionalLabel
            if (noteText != null) {
                note!!.setText(noteText)
            }

            // Sets the default only when no start date exists yet, so coming back to this page
            // keeps an earlier choice. Setting the value fires the observer above, which fills the
            // start row.
            if (viewModel.startDateLiveData.value == null) {
                viewModel.startDateLiveData.value = defaultStartDate;
            }

        } else if (changeType === ChangeType.ATTRIBUTE_UPDATED) {
            // Attribute edits re-run the refresh so the submit button tracks the page's current
            // values.
            viewModel.refresh()
        }
    }

    /**
     * Dates go to CareCalendarActivity in the form c_2.formatCalendarDay returns; a null bound falls back to now.
     */
    private fun launchDatePicker(startDate: LocalDateTime?, endDate: LocalDateTime?, requestCode: Int) {
        val minDate = c_2.formatCalendarDay(startDate ?: LocalDateTime.now())
        val maxDate = c_2.formatCalendarDay(endDate ?: LocalDateTime.now())

        // The pre-selected day comes from the LiveData of the row that opened the picker. When
        // that value is null, the extra is left out.
        val selectedDate = if (requestCode == startRequestCode) {
            viewModel.startDateLiveData.value?.let { c_2.formatCalendarDay(it) }
        } else {
            viewModel.endDateLiveData.value?.let { c_2.formatCalendarDay(it) }
        }

        val title = getString(R.string.select_date)
        // Only the end-date picker offers a clear button, which matches the end row's "optional"
        // label.
        val showClearBtn = when (requestCode) {
            endRequestCode -> true
            else -> false
        }

        val intent = Intent(requireActivity(), CareCalendarActivity::class.java)
        intent.putExtra("request_code", requestCode)
        intent.putExtra("title", title)
        intent.putExtra("start_date", minDate)
        intent.putExtra("end_date", maxDate)
        if (selectedDate != null) {
            intent.putExtra("selected_date", selectedDate)
        }
        intent.putExtra("interval", 3)
        intent.putExtra("show_clear", showClearBtn)
        // The answer returns to onActivityResult under the same requestCode.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves both dates
        // unchanged. A true resetDate extra clears the matching date to null.
        if (resultCode == Activity.RESULT_OK && requestCode == startRequestCode && data != null) {
            if (!data.getBooleanExtra("resetDate", false)) {
                // Both result branches read the picked day from the start_date extra, parsed with
                // the yyyy-MM-dd pattern.
                val dateStr = data.getStringExtra("start_date")
                val startDateCal = DateFormatter.parseDate(dateStr, "yyyy-MM-dd")
                viewModel.setStartDate(startDateCal.time)
            } else {
                viewModel.setStartDate(null)
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == endRequestCode && data != null) {
            if (!data.getBooleanExtra("resetDate", false)) {
                val dateStr = data.getStringExtra("start_date")
                val startDateCal = DateFormatter.parseDate(dateStr, "yyyy-MM-dd")
                viewModel.setEndDate(startDateCal.time)
            } else {
                viewModel.setEndDate(null)
            }
        }
    }

    /**
     * This hook and the ones below return empty LiveData, holders or lists, or null for
     * placeholders. As a result, this page supplies no zip lookup, values or placeholder views of
     * its own.
     */
    override fun loadZip(zip: String): MutableLiveData<Any> {
        return MutableLiveData()
    }

    override fun createPlaceholderView(
        attributePlaceHolder: AttributeValuePlaceHolder,
        mode: AttributeMode
    ): ViewGroup? = null

    override fun getHolder(): LiveDataHolder<Any> {
        return LiveDataHolder()
    }

    override fun getValues(attribute: Attribute, constraints: String): ArrayList<Any> {
        return ArrayList()
    }

    /**
     * Not in play
     */
    override fun getTextProcessor(aVal: Attribute?): s_2 {
        return s_2()
    }

    /**
     * Not in play
     */
    override fun onSegmentedSectionChanged(
        attributeValueSegmentSections: AttributeValueSegmentedSections, index: Int
    ) {
    }

    /**
     * Not in play
     */
    override fun onDateTimeRangeChanged(startDate: LocalDateTime?, endDate: LocalDateTime?) {

    }

    /**
     * Not in play
     */
    override fun loadOptions(templateId: String?): MutableLiveData<Any> {
        return MutableLiveData()
    }

    /**
     * Filled in onViewCreated from the view model and read with !! once the page completes.
     */
    private var attributePages: AttributePages? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handler() binds to the current thread's looper, so the runnable runs after onViewCreated
        // returns.
        Handler().post(ScheduleRunnable(this, 21))

        (requireActivity() as BaseActivity).setTitle(getString(R.string.recurring_job_availability))

        (requireActivity() as BaseActivity).displayActionBar()

        // Uses the fragment arguments, not the activity intent extras that
        // ProviderJobHoursFragment passes. Must come before attributePages is read.
        viewModel.initialize(arguments)
        attributePages = viewModel.attributePages
    }
}
