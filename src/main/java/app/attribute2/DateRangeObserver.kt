/*
 * Reacts to picker events for date-time attributes with one observer class whose constructor
 * arguments mean different things per mode. In mode 0 they are a date range, its navigation item,
 * the observed event, the attribute mode and an end-date label, and a picked date sets the range
 * to a single day and refreshes the fragment. In every other mode they are a weekly calendar, a
 * handler, one calendar day and its time-slot row, and a day selection rebuilds time-slot views.
 * Arguments that do not match the mode fail at the casts.
 */
package app.attribute2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.db.DateTimeFormatUtils
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DaySelectionState
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.patternlib.StyleResources as StyleIds
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.FormatType
import java.io.Serializable
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

internal class DateRangeObserver(
    private val attribute: Attribute,
    private val sectionGroupParent: ViewGroup,
    private val owner: Any?,
    private val pageFragment: AttributePageFragment,
    private val value: Serializable,
    private val timesRow: Any?,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // 0: a date was picked; otherwise a time selection for a weekly calendar day
        when (mode) {
            0 -> {
                val range = attribute as AttributeValueDateTimeRange
                val item = sectionGroupParent as NavigationItem
                val data = owner as SingleLiveEvent<*>
                val attributeMode = value as AttributeMode
                val view = timesRow as CustomTextView
                // The event value must be a boxed Long of epoch milliseconds.
                val dateMillis = o as Long

                val now = DateTimeFormatUtils.fromEpochMillis(dateMillis)
                // With FormatType.NONE the pattern falls back to abbreviated weekday, month and
                // day of month; otherwise the format type's value is used as the pattern.
                val simpleDateFormatPresentation = if (range.mPresentation.mFormatType == FormatType.NONE) "EEE, MMM d" else range.mPresentation.mFormatType.value
                val dateFormat = DateTimeFormatter.ofPattern(simpleDateFormatPresentation)
                val date = now.format(dateFormat)
                item.setRightText(StyleIds.NavigationItemText_Dark, date)
                // Dropping the fragment's observers on the event keeps one pick from being applied
                // again on later emissions.
                data.removeObservers(pageFragment)
                // Start and end both take the picked day, so each new pick resets the range to one
                // day: picking day D stores D as both ends.
                range.mStartDate = now.toLocalDate()
                range.mEndDate = now.toLocalDate()
                // The next-day label is refreshed only while the item is visible; with end date D
                // it reads "Ends next day, " followed by D plus one day, formatted at midnight.
                if (item.visibility == View.VISIBLE) {
                    range.mEndDate?.let {
                        val nextDayLocalDateTime = it.plusDays(1).atStartOfDay()
                        view.text = "Ends next day, " + DateTimeFormatUtils.formatDate(nextDayLocalDateTime)
                    }
                }
                pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode)
            }
            1 -> {
                val calendar = attribute as AttributeValueWeeklyCalendar
                val handler = owner as WeeklyCalendarAttribute
                val day = value as AttributeValueWeeklyCalendarDay
                val layout = timesRow as LinearLayout
                val selection = o as DaySelectionState

                // Unselected days are ignored. An expanded selection applies to every checked day
                // in the calendar; otherwise it applies only to this observer's day.
                if (selection.selected) {
                    if (selection.expanded) {
                        for (calendarDay in calendar.mValues) {
                            if (calendarDay.mValue) {
                                calendarDay.mTimes.clear()
                                // Each checked day's row must be found under sectionGroupParent by
                                // a tag equal to that day's mId.
                                val dayLayout = sectionGroupParent.findViewWithTag<LinearLayout>(calendarDay.mId)
                                dayLayout.removeAllViews()
                                // Times are cleared and views removed first, so the rebuilt slots
                                // replace the old ones rather than being added to them.
                                WeeklyCalendarAttribute.addTimeSlotViews(pageFragment, dayLayout, calendarDay, selection)
                            }
                        }
                    } else {
                        day.mTimes.clear()
                        layout.removeAllViews()
                        WeeklyCalendarAttribute.addTimeSlotViews(pageFragment, layout, day, selection)
                    }
                }
            }
            else -> {
                val calendar = attribute as AttributeValueWeeklyCalendar
                val handler = owner as WeeklyCalendarAttribute
                val day = value as AttributeValueWeeklyCalendarDay
                // Works the same as mode 1, except the row is read through a Ref when the event
                // arrives, so the caller can assign or swap the row after creating the observer.
                val layoutRef = timesRow as Ref.ObjectRef<LinearLayout>
                val selection = o as DaySelectionState

                if (selection.selected) {
                    if (selection.expanded) {
                        for (calendarDay in calendar.mValues) {
                            if (calendarDay.mValue) {
                                calendarDay.mTimes.clear()
                                val dayLayout = sectionGroupParent.findViewWithTag<LinearLayout>(calendarDay.mId)
                                dayLayout.removeAllViews()
                                WeeklyCalendarAttribute.addTimeSlotViews(pageFragment, dayLayout, calendarDay, selection)
                            }
                        }
                    } else {
                        day.mTimes.clear()
                        layoutRef.element.removeAllViews()
                        WeeklyCalendarAttribute.addTimeSlotViews(pageFragment, layoutRef.element, day, selection)
                    }
                }
            }
        }
    }
}
