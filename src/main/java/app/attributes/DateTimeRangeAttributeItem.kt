/*
 * Adds an editable date-and-time range for one attribute outside VIEW mode. addToLayout stacks two
 * TwoInputViews. The read-only date row sends clicks to AttributeClickHandler, and the time row
 * reports changes to TimeRangeCallback. It also pushes the start and end dates into two of the
 * fragment's live datas. The companion helpers write the date labels (Today, Tomorrow or a
 * pattern) and the time labels. They also pick the right-hand label for single-day ranges and open
 * a three-barrel time picker whose result goes to the observer passed in.
 */
package app.attributes

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.attribute2.AttributeClickHandler
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.db.DateTimeFormatUtils
import app.res.DimenIds
import app.res.StringResources
import app.ui.resources.OptionType
import app.ui.resources.PickerMode
import app.ui.resources.StringRes2
import com.bumptech.glide.c_2
import com.drarivia.patternlib.hoopla.DialogConfig
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.FormatType
import com.drarivia.sdk.models.PatternLibType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeRangeAttributeItem(attribute: Attribute) : AttributeItem(attribute) {
    override fun addToLayout(attributePageFragment: AttributePageFragment, attribute: Attribute, attributeMode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup?, layout: LinearLayout, attributeLocation: AttributeLocation): Int {
        val avDateTimeRange = attribute as AttributeValueDateTimeRange
        count = attributePageFragment.viewCount
        // VIEW mode adds nothing and returns count unchanged.
        if (attributeMode != AttributeMode.VIEW) {
            val mvDatePicker = TwoInputView(attributePageFragment.requireContext())
            mvDatePicker.setReadOnly(true)
            // One params object serves both rows, giving them the same full width and the same top
            // margin.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = attributePageFragment.resources.getDimensionPixelSize(DimenIds.hoopla_date_time_view_top_margin)
            layout.addView(mvDatePicker, params)
            bindView(mvDatePicker)
            bindDateLabels(mvDatePicker, avDateTimeRange)
            mvDatePicker.setOnClickListener(
                AttributeClickHandler(
                    attributeMode,
                    attributePageFragment,
                    this,
                    mvDatePicker,
                    avDateTimeRange
                )
            )
            val mvTimeRangePicker = TwoInputView(attributePageFragment.requireContext())
            // Unlike the date row, the time row is editable, and its changes reach
            // TimeRangeCallback instead of a click handler.
            mvTimeRangePicker.setReadOnly(false)
            layout.addView(mvTimeRangePicker, params)
            bindView(mvTimeRangePicker)
            bindTimeLabels(mvTimeRangePicker, avDateTimeRange)
            mvTimeRangePicker.automatic = false
            mvTimeRangePicker.leftLabel = attributePageFragment.resources.getString(StringResources.from_time)
            mvTimeRangePicker.setRightLabel(attributePageFragment.resources.getString(StringResources.to_time))
            mvTimeRangePicker.setListener(
                TimeRangeCallback(
                    attributeMode,
                    attributePageFragment,
                    this,
                    mvTimeRangePicker,
                    avDateTimeRange
                )
            )
            bindTimeLabels(mvTimeRangePicker, avDateTimeRange)
            // The start date goes to senaryLiveData and the end date to tertiaryLiveData, each
            // converted with DateTimeFormatUtils.toDate; a missing date posts null.
            attributePageFragment.senaryLiveData.setValue(avDateTimeRange.mStartDate?.let {
                DateTimeFormatUtils.toDate(
                    it
                )
            })
            attributePageFragment.tertiaryLiveData.setValue(avDateTimeRange.mEndDate?.let { DateTimeFormatUtils.toDate(it) }
            )
            attributePageFragment.updateEnabledState(
                AttributePageEvent.ATTRIBUTE_ADDED, attributeMode
            )
            ++count
        }
        return count
    }

    companion object {
        @JvmStatic
        fun bindDateLabels(mvDatePicker: TwoInputView, avDateTimeRange: AttributeValueDateTimeRange) {
            // FormatType.NONE falls back to "EEE, MMM d", which gives "Wed, Mar 5" in an English
            // locale.
            val dateFormatStr = if (avDateTimeRange.mPresentation.mFormatType == FormatType.NONE) {
                "EEE, MMM d"
            } else avDateTimeRange.mPresentation.mFormatType.value
            // Today's date becomes "Today" and the next day becomes "Tomorrow"; any other date is
            // formatted with the pattern. The start is formatted as a LocalDateTime through
            // atStartOfDay, while the end is formatted as a plain LocalDate.
            var startDate: String? = if (avDateTimeRange.mStartDate != null && LocalDate.now()
                    .isEqual(avDateTimeRange.mStartDate)
            ) {
                "Today"
            } else if (avDateTimeRange.mStartDate != null && LocalDate.now().plusDays(1)
                    .isEqual(avDateTimeRange.mStartDate)
            ) {
                "Tomorrow"
            } else avDateTimeRange.mStartDate?.atStartOfDay()
                ?.format(DateTimeFormatter.ofPattern(dateFormatStr))
            val endDate: String? = if (avDateTimeRange.mEndDate != null && LocalDate.now()
                    .isEqual(avDateTimeRange.mEndDate)
            ) {
                "Today"
            } else if (avDateTimeRange.mEndDate != null && LocalDate.now().plusDays(1)
                    .isEqual(avDateTimeRange.mEndDate)
            ) {
                "Tomorrow"
            } else avDateTimeRange.mEndDate?.format(DateTimeFormatter.ofPattern(dateFormatStr))
            // A missing start is shown as an empty string, while a missing end is passed on as
            // null.
            if (null == startDate) startDate = ""
            mvDatePicker.setValues(startDate, endDate)
        }

        @JvmStatic
        fun bindTimeLabels(mvTimePicker: TwoInputView, avDateTimeRange: AttributeValueDateTimeRange) {
            // The "from time" and "to time" strings are set first, then replaced by the
            // reformatted times.
            mvTimePicker.setValues(
                mvTimePicker.context.getString(StringResources.from_time),
                mvTimePicker.context.getString(StringResources.to_time)
            )
            // Times are handed over with the "HH:mm" input pattern and the "h:mm a" output
            // pattern. The !! below requires a non-null start, while the end may be null.
            val start = c_2.reformatTime(avDateTimeRange.mStartTime, "HH:mm", "h:mm a")
            val end = c_2.reformatTime(avDateTimeRange.mEndTime, "HH:mm", "h:mm a")
            mvTimePicker.setValues(start!!, end)
        }

        @JvmStatic
        fun applyRangeLabel(this2: DateTimeRangeAttributeItem, dateTimePicker: TwoInputView, avDateTimeRange: AttributeValueDateTimeRange) {
            // Only DATE_TIME_PICKER_SINGLE_DAY_RANGE changes the right label. When the parsed
            // start is after the parsed end, the next-day label is used; otherwise the hour label
            // is used.
            if (avDateTimeRange.mPresentation.mPatternLibType == PatternLibType.DATE_TIME_PICKER_SINGLE_DAY_RANGE) {
                val nextDayLabelPerDay = c_2.parseDate(avDateTimeRange.mStartTime, "HH:mm").after(c_2.parseDate(avDateTimeRange.mEndTime, "HH:mm"))

                if (nextDayLabelPerDay) {
                    val dayNextString = dateTimePicker.resources.getString(StringResources.to_next_day)
                    dateTimePicker.setRightLabel(dayNextString)
                } else {
                    val hourString = dateTimePicker.resources.getString(StringRes2.to_hour)
                    dateTimePicker.setRightLabel(hourString)
                }
            }
        }

        @JvmStatic
        fun showTimePicker(this2: DateTimeRangeAttributeItem, attributePageFragment: AttributePageFragment, date: LocalTime?, message: String?, observer: DateTimeRangeObserver) {
            val value = HooplaBarrelSelectorDialog.Value()
            // The barrels start at the given time's 12-hour hour, minutes and AM/PM, formatted in
            // English; for example, 14:45 gives "2", "45" and "PM". With no time they start at 8,
            // 00 and AM.
            value.primaryValue = if (date != null) date.format(DateTimeFormatter.ofPattern("h", Locale.ENGLISH)) else "8"
            value.secondaryValue = if (date != null) date.format(DateTimeFormatter.ofPattern("mm", Locale.ENGLISH)) else "00"
            value.tertiaryValue = if (date != null) date.format(DateTimeFormatter.ofPattern("a", Locale.ENGLISH)) else "AM"

            val dialogConfig = DialogConfig()
            dialogConfig.mode = OptionType.NONE
            dialogConfig.title = message
            dialogConfig.doneLabel = attributePageFragment.resources.getString(StringRes2.action_done)
            dialogConfig.secondaryMode = OptionType.NONE
            dialogConfig.startTime = LocalDateTime.now()
            dialogConfig.endTime = LocalDateTime.now()
            val firstColumn = ArrayList<String>()
            // The hour column holds "1" through "12", and the minute column offers only quarter
            // hours.
            for (i in 1..12) {
                firstColumn.add(Integer.toString(i))
            }
            dialogConfig.firstColumn.addAll(firstColumn)
            dialogConfig.secondColumn.addAll(listOf("00", "15", "30", "45"))
            dialogConfig.thirdColumn.addAll(listOf("AM", "PM"))
            dialogConfig.fourthColumn.add(value)
            dialogConfig.columnCount = (1)
            dialogConfig.animated = true
            dialogConfig.defaultMode = OptionType.NONE
            dialogConfig.barrelType = PickerMode.THREE_BARRELS
            dialogConfig.wrapAround = true

            // The fragment must be attached; a null activity makes this cast throw.
            val activity = attributePageFragment.activity as FragmentActivity
            val dateTimePickerDialog = HooplaBarrelSelectorDialog.show(activity, activity, dialogConfig)
            dateTimePickerDialog.updateNavigationButtons(400)
            // The observer is tied to the fragment's lifecycle, so it is removed when the
            // fragment is destroyed.
            dateTimePickerDialog.resultData.observe(attributePageFragment, observer)

        }
    }
}
