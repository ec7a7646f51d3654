/*
 * Adds the input rows for a date-time range attribute to a page layout and keeps the range model
 * in step with what is shown. addToLayout picks a single-day date and time picker or a start/end
 * date layout from the presentation's pattern type. It attaches click and focus listeners, and it
 * returns the running view count starting from fragment.viewCount. updateTimeFields writes a
 * chosen date and times both to the rows and back into the range. The companion builds the start
 * and end date rows and can restore a pending date observation after saved state. It also formats
 * the title label and configures the double-barrel time dialog those listeners can use.
 */
package app.attribute2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.callbacks.DateRangeUpdater
import app.capture.FunctionObserver
import app.db.DateTimeFormatUtils
import helpers.PreferencesHelper
import app.res.DismissAnimationListener as Layout2
import app.res.StringResources
import app.res.ViewIds
import app.ui.AttributeActionClickListener
import app.ui.resources.AdditionalSelectorsTag
import com.bumptech.glide.c_2
import com.drarivia.patternlib.BarrelMode
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SchedulePattern
import com.drarivia.patternlib.SchedulePatternOption
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.FormatType
import com.drarivia.sdk.models.PatternLibType
import io.sentry.hints.BarrelDialogFactory
import kotlin.jvm.internal.Ref
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateTimeAttributeHandler(attr: Attribute) : AttributeItem(attr) {
    override fun addToLayout(
        fragment: AttributePageFragment,
        attr: Attribute,
        mode: AttributeMode,
        group: AttributeSectionGroup,
        layout: LinearLayout,
        parentSource: AttributeLocation
    ): Int {
        val range = attr as AttributeValueDateTimeRange
        // The count starts at the fragment's current view count and rises by one for each view
        // added here; in VIEW mode nothing is added and it returns unchanged.
        count = fragment.viewCount

        if (mode == AttributeMode.VIEW) {
            return count
        }
        // A title is added only for a non-empty label. With a label, the non-VIEW path returns
        // viewCount + 2; without one, it returns viewCount + 1.
        if (!TextUtils.isEmpty(range.mLabel)) {
            fragment.addTitleDefault(range.mLabel, layout, range.mId)
            count++
        }

        if (range.mPresentation.mPatternLibType == PatternLibType.DATE_TIME_PICKER_SINGLE_DAY_RANGE) {
            val rangePicker = LayoutInflater.from(fragment.context).inflate(Layout2.attribute_date_time_picker, null)
            val pickDateTimeCta = rangePicker.findViewById<CustomTextView>(ViewIds.pick_date_time_cta)
            val pickerContainer = rangePicker.findViewById<View>(ViewIds.pick_date_time_container)
            val date = rangePicker.findViewById<NavigationItem>(ViewIds.date)
            val time = rangePicker.findViewById<NavigationItem>(ViewIds.time)
            val nextDay = rangePicker.findViewById<CustomTextView>(ViewIds.next_day)

            // The tag carries the range because updateTimeFields reads it back from mView's tag.
            rangePicker.tag = range
            AttributePageFragment.addView2(layout, rangePicker)
            bindView(rangePicker)
            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
            count++

            if ((range.mStartDate == null) or TextUtils.isEmpty(range.mStartTime) or TextUtils.isEmpty(range.mEndTime)) {
                // The call-to-action shows when the start date, start time or end time is missing.
                // The full picker shows only when all three are set.
                pickDateTimeCta.visibility = View.VISIBLE
                pickerContainer.visibility = View.GONE
                pickDateTimeCta.setOnClickListener(DateTimeRangeClickListener(fragment, this, range, 0))
            } else {
                pickDateTimeCta.visibility = View.GONE
                pickerContainer.visibility = View.VISIBLE

                date.setOnClickListener(AttributeActionClickListener(fragment, range, mode, nextDay,1))

                // The time row is made focusable so the focus listener below can react as well as
                // the click listener.
                time.isFocusable = true
                time.isFocusableInTouchMode = true
                time.isClickable = true
                time.setTag(app.ui.resources.ViewIds.keyboard_type, "BARREL")


                // One holder is passed to both the click and focus listeners, so they share
                // whatever dialog instance is stored in it.
                val time2 = Ref.ObjectRef<BarrelSelectorDialog?>()

                time.setOnClickListener(NavigationClickListener(time2, this, fragment, range, time, nextDay, 0))

                time.setOnFocusChangeListener(BarrelFocusListener2(time2, this, fragment, range, time, nextDay, 0))
                pickerContainer.setOnClickListener(DateTimeRangeClickListener(fragment, this, range, 1))

                // Fills the date and time rows from the stored range; updateTimeFields also writes
                // these values back into the range.
                updateTimeFields(
                    range.mStartDate,
                    c_2.toDisplayTime(range.mStartTime, false),
                    c_2.toDisplayTime(range.mEndTime, false)
                )
            }

        } else {
            val view =
                LayoutInflater.from(fragment.context).inflate(Layout2.attribute_date_time_range, null)
            AttributePageFragment.addView2(layout, view)
            bindView(view)
            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
            count++

            bindRangeEndpoint(fragment, layout, view, range, "_start", mode)
            // Binds the start row and then the end row. The suffix picks the row and becomes part
            // of its view tag.
            bindRangeEndpoint(fragment, layout, view, range, "_end", mode)


            val time: NavigationItem = view.findViewById(ViewIds.time)
            time.isFocusable = true
            time.isFocusableInTouchMode = true
            time.isClickable = true
            time.setTag(app.ui.resources.ViewIds.keyboard_type, "BARREL")
            // As in the single-day branch, the click and focus listeners share this holder.
            val barrelSelectorDialog = Ref.ObjectRef<BarrelSelectorDialog?>()

            time.setOnClickListener(AttributeClickHandler(barrelSelectorDialog, this, fragment, range, time, 0))

            time.setOnFocusChangeListener(BarrelFocusListener(barrelSelectorDialog, this, fragment, range, time))


        }
        return count
    }

    fun updateTimeFields(date: LocalDate?, startTime: String?, endTime: String?) {
        // Strip a leading zero from each time string
        val start = if (startTime != null && startTime.startsWith("0", false)) {
            startTime.substring(1)
        } else {
            startTime ?: ""
        }
        // Only one leading zero is removed: "09:30 AM" becomes "9:30 AM", and "00:15" becomes
        // "0:15". A null time becomes "".
        val end = if (endTime != null && endTime.startsWith("0", false)) {
            endTime.substring(1)
        } else {
            endTime ?: ""
        }
        // Requires mView to carry the range in its tag, as set in addToLayout; any other tag fails
        // the cast.
        val view = mView
        val range = view.tag as AttributeValueDateTimeRange
        val dateItem = view.findViewById<NavigationItem>(ViewIds.date)
        // The same pattern rule as the endpoint rows: the default weekday, month and day pattern
        // unless a format type is set.
        val pattern = if (range.mPresentation.mFormatType == FormatType.NONE) {
            "EEE, MMM d"
        } else {
            range.mPresentation.mFormatType.value
        }
        dateItem.setRightText(
            StyleResources.NavigationItemText_Dark,
            date?.atStartOfDay()?.format(DateTimeFormatter.ofPattern(pattern))
        )
        val timeItem = view.findViewById<NavigationItem>(ViewIds.time)
        // The time row shows both stripped times joined by " - ", for example "9:30 AM - 5:00 PM".
        timeItem.setRightText(StyleResources.NavigationItemText_Dark, PreferencesHelper.concat(start, " - ", end))
        range.mStartDate = date
        // The stored times are derived from the stripped strings, not the raw arguments, so the
        // model matches the displayed text.
        range.mStartTime = c_2.toServerTime(start)
        range.mEndTime = c_2.toServerTime(end)
    }

    companion object {
        /**
         * Binds one endpoint row: the start_date row unless the suffix lacks "_start", in which
         * case the end_date row is labelled and used instead.
         */
        @JvmStatic
        fun bindRangeEndpoint(
            fragment: AttributePageFragment,
            layout: LinearLayout,
            view: View,
            range: AttributeValueDateTimeRange,
            suffix: String,
            mode: AttributeMode
        ) {
            var navigationItem: NavigationItem = view.findViewById(ViewIds.start_date)
            val navigationItem2: NavigationItem = view.findViewById(ViewIds.end_date)
            val localDate = Ref.ObjectRef<LocalDate?>()
            // The date lives in a shared holder so the click handler and any restored
            // DateRangeUpdater read and write the same value.
            localDate.element =
                if (suffix.contains("_start")) range.mStartDate else range.mEndDate

            if (!suffix.contains("_start")) {
                // The end date is labelled optional only when mMinDateDuration is exactly 0; null
                // or any other value gives the plain end date label.
                val optional = if (range.mMinDateDuration == null || (range.mMinDateDuration != 0)) {
                    fragment.getString(StringResources.end_date)
                } else {
                    fragment.getString(StringResources.end_date_optional)
                }
                navigationItem2.setLeftText(StyleResources.NavigationItemText_Dark, optional)
                navigationItem2.setRightText(StyleResources.NavigationItemText, fragment.getString(app.resources.StringResources.select))
                navigationItem = navigationItem2
            }

            if (localDate.element != null) {
                var pattern: String = "EEE, MMM d"
                if (range.mPresentation.mFormatType != FormatType.NONE) {
                    pattern = range.mPresentation.mFormatType.value
                }
                val formatter = DateTimeFormatter.ofPattern(pattern)
                navigationItem.setRightText(StyleResources.NavigationItemText_Dark, localDate.element?.atStartOfDay()?.format(formatter))
            }
            // The tag joins section id, attribute id and suffix, so the start and end rows of one
            // range get distinct tags.
            navigationItem.setTag(range.mSectionId + range.mId + suffix)
            navigationItem.setOnClickListener(AttributeClickHandler(fragment, range, suffix, mode, localDate))
            val tag2: AttributeSectionGroup = layout.tag as AttributeSectionGroup
            // Restores a pending selection only after saved state, and only when this endpoint,
            // the layout's group and the section all match the saved ids.
            if (fragment.selectedDateTimeRangeId == range.mId + suffix && fragment.selectedDateTimeRangeGroupId == tag2.mGroupId && fragment.selectedDateTimeRangeSectionId == range.mSectionId && fragment.hasSavedState) {
                // The saved ids are cleared before observing, so at most one endpoint
                // re-subscribes for a given saved selection.
                fragment.selectedDateTimeRangeId = null
                fragment.selectedDateTimeRangeGroupId = null
                fragment.selectedDateTimeRangeSectionId = null
                fragment.getPrimaryLiveData()
                    .observe(fragment, FunctionObserver(DateRangeUpdater(localDate, view, range, suffix, fragment, mode, 4)
                        ,4))
            }
        }

        @JvmStatic
        fun formatRangeLabel(
            range: AttributeValueDateTimeRange,
            adjustForExclusiveRanges: Boolean
        ): String {
            // Builds "start - end" when both dates exist, only the start when there is no end, and
            // "" when neither exists.
            var startDate: String? = null
            var endDate: String? = null
            if (range.mStartDate != null) {
                startDate = DateTimeFormatUtils.formatDateTime(range.mStartDate!!.atStartOfDay())
            }
            if (range.mEndDate != null) {
                // With the flag set, the end shows one day later; an end on the 10th is formatted
                // as the 11th.
                if (adjustForExclusiveRanges) {
                    endDate = DateTimeFormatUtils.formatDateTime(
                        range.mEndDate!!.plusDays(1).atStartOfDay()
                    )
                } else {
                    endDate = DateTimeFormatUtils.formatDateTime(range.mEndDate!!.atStartOfDay())
                }
            }
            if (endDate != null) {
                // If the formatted end is empty, the label falls back to the start alone, or "" if
                // there is no start.
                if(endDate.isEmpty()) {
                    return startDate?:""
                } else {
                    return PreferencesHelper.concat(startDate, " - ", endDate)
                }
            } else if (startDate != null) {
                return startDate
            }
            return ""
        }

        @JvmStatic
        fun buildTimeBarrelDialog(
            fragment: AttributePageFragment,
            range: AttributeValueDateTimeRange,
            adjustForExclusiveRanges: Boolean
        ): BarrelSelectorDialog {
            // One list of time options supplies both the index comparison for the title and the
            // barrel contents.
            val startEndTimeArray = AdditionalSelectorsTag.getTimeOptions(
                FormatType.H_MM_A)
            val initialSelections = BarrelSelectorDialog.Value()
            initialSelections.startTime = c_2.toDisplayTime(range.mStartTime, false)
            initialSelections.endTime = c_2.toDisplayTime(range.mEndTime, false)
            val times = SchedulePattern()
            times.type = SchedulePatternOption.NAVIGATION
            // The title's end moves a day forward only if the flag is set and the start time sits
            // at or after the end time in the options list. For example, a start of "10:00 PM" and
            // an end of "2:00 AM" crosses midnight. Times missing from the list give -1 >= -1,
            // which also counts.
            times.title = formatRangeLabel(
                range,
                adjustForExclusiveRanges && startEndTimeArray.indexOf(initialSelections.startTime) >= startEndTimeArray.indexOf(
                    initialSelections.endTime
                )
            )
            times.doneLabel = fragment.getString(app.resources.StringResources.action_done)
            times.defaultType = SchedulePatternOption.SINGLE_TIME_SLOT
            times.enabled = false
            times.startDate =
                if (range.mStartDate != null) DateTimeFormatUtils.toDate(range.mStartDate!!) else null
            times.endDate =
                if (range.mEndDate != null) DateTimeFormatUtils.toDate(range.mEndDate!!) else null

            // The same options fill both timeSlots and selectedDays.
            times.timeSlots.addAll(startEndTimeArray)
            times.selectedDays.addAll(startEndTimeArray)

            // The current start and end times reach the dialog as its single footer option, to
            // serve as initial selections.
            times.footerOptions.add(initialSelections)
            times.repeatCount = 1
            times.selectedOption = SchedulePatternOption.NONE
            times.layoutStyle = BarrelMode.DOUBLE_BARREL
            times.multiSelect = true
            return BarrelDialogFactory.create(
                fragment.activity, fragment, times
            )
        }
    }
}
