/*
 * Adds a weekly-calendar attribute to a page layout and returns the page's running view count. In
 * EDIT mode it copies the attribute's enabled days and time slots into a WeeklyScheduleView. It
 * then watches that view's schedule LiveData, writing each edit back into the attribute and
 * publishing the schedule through the fragment's primaryLiveData. In VIEW mode it inflates one row
 * per time slot of each enabled day, showing the day name only on that day's first row. Any other
 * mode adds nothing and returns the starting count.
 */
package app.attributes

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import com.bumptech.glide.DateFormats
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarTime
import app.layout.LayoutSizes
import java.util.Locale
import app.res.DimenIds as Dimen2
import org.json.JSONObject
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.schedule2.TimeSlot

class WeeklyCalendarAttributeView : AttributeItem {

    constructor(attribute: Attribute) : super(attribute) {
    }

    override fun addToLayout(
        attributePageFragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        sectionGroup: AttributeSectionGroup,
        layout: LinearLayout,
        location: AttributeLocation
    ): Int {
        // Throws ClassCastException if the attribute is not a weekly-calendar value.
        val attributeValueWeeklyCalendar = attribute as AttributeValueWeeklyCalendar
        // Starts from the fragment's current count; each title and each view group added raises it
        // by one.
        count = attributePageFragment.viewCount
        when (mode) {
            AttributeMode.EDIT -> {
                // The title is added, and counted, only when the label is non-empty.
                if (!TextUtils.isEmpty(attributeValueWeeklyCalendar.mLabel)) {
                    attributePageFragment.addTitleDefault(
                        attributeValueWeeklyCalendar.mLabel ?: "",
                        layout, attributeValueWeeklyCalendar.mId
                    )
                    count++
                }

                /**
                 * Calendar
                 */
                val calendarWeeklyScheduleView = WeeklyScheduleView(attributePageFragment.context, null, 0)

                //Convert the data.
                val weekSchedule = calendarWeeklyScheduleView.weekSchedule
                // Only days whose mValue is true are copied, so disabled days keep the schedule
                // view's default state.
                for (attributeValueWeeklyCalendarDay in attributeValueWeeklyCalendar.mValues) {
                    if (attributeValueWeeklyCalendarDay.mValue
                    ) {
                        val daySchedule = weekSchedule.getDaySchedule(
                            attributeValueWeeklyCalendarDay.mWeekDay.value
                        )
                        daySchedule?.isSelected = true

                        // Clears the day's existing slots first so the stored slots replace them
                        // rather than adding to them; a null day schedule is skipped.
                        weekSchedule.getDaySchedule(
                            attributeValueWeeklyCalendarDay.mWeekDay.value
                        )?.timeSlots?.clear()

                        for (attributeValueWeeklyCalendarTime in attributeValueWeeklyCalendarDay.mTimes) {
                            weekSchedule.getDaySchedule(
                                attributeValueWeeklyCalendarDay.mWeekDay.value
                            )?.timeSlots
                                ?.add(
                                    TimeSlot(
                                        attributeValueWeeklyCalendarTime.mStartTime,
                                        attributeValueWeeklyCalendarTime.mEndTime
                                    )
                                )
                        }
                    }
                }

                // Assigns the edited schedule back so the view takes in the changes made to it in
                // place.
                calendarWeeklyScheduleView.weekSchedule = weekSchedule

                // write schedule changes back to the attribute
                calendarWeeklyScheduleView.scheduleLiveData.observe(attributePageFragment) { schedule ->
                    attributePageFragment.primaryLiveData.value = schedule
                    for (day in attributeValueWeeklyCalendar.mValues) {
                        // Days the new schedule has no entry for are left unchanged.
                        val daySchedule = schedule.getDaySchedule(day.mWeekDay.value) ?: continue
                        day.mValue = daySchedule.isSelected
                        // Each slot becomes a fresh time object built from an empty JSONObject;
                        // null timeSlots yields an empty list.
                        day.mTimes = daySchedule.timeSlots?.map { timeSlot ->
                            AttributeValueWeeklyCalendarTime(JSONObject()).apply {
                                mStartTime = timeSlot.startTime
                                mEndTime = timeSlot.endTime
                            }
                        }?.let { ArrayList(it) } ?: ArrayList()
                    }
                    attributePageFragment.updateEnabledState(
                        AttributePageEvent.ATTRIBUTE_UPDATED,
                        mode
                    )
                }

                // Publishes the starting schedule before any edit happens.
                attributePageFragment.primaryLiveData.value = weekSchedule

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val spacingTop = attributePageFragment.resources.getDimensionPixelSize(
                    Dimen2.hoopla_weekly_calendar_view_top_margin
                )
                layoutParams.topMargin = spacingTop
                // Centers the calendar horizontally within its own bounds.
                calendarWeeklyScheduleView.gravity = Gravity.CENTER_HORIZONTAL

                //bind the view
                bindView(calendarWeeklyScheduleView)
                layout.addView(calendarWeeklyScheduleView, layoutParams)
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_ADDED,
                    mode
                )
                // The whole calendar counts as one view.
                count++
            }

            AttributeMode.VIEW -> {
                if (!TextUtils.isEmpty(attributeValueWeeklyCalendar.mLabel)) {
                    attributePageFragment.addTitleDefault(
                        attributeValueWeeklyCalendar.mLabel ?: "",
                        layout, attributeValueWeeklyCalendar.mId
                    )
                    count++
                }
                // Counts the enabled days seen so far and is never reset.
                var dayIncr = 0


                for (day in attributeValueWeeklyCalendar.mValues) {
                    if (day.mValue) {
                        var currIndex = 0
                        for (timeSlot in day.mTimes) {
                            val weeklySlotView =
                                LayoutInflater.from(attributePageFragment.context).inflate(
                                    Layout2.weekly_slots_recurring_view_item, null) as RelativeLayout

                            val dayView =
                                weeklySlotView.findViewById<TextView>(ViewIds.recurringTimeDay)

                            val slot = weeklySlotView.findViewById<TextView>(ViewIds.recurringTime)

                            // Reformats each trimmed start and end time from the "HH:mm" pattern
                            // to the "h:mm a" pattern; the !! later throws if conversion returns
                            // null.
                            val start12 = DateFormats.convertFormat(timeSlot.mStartTime.trim(), "HH:mm", "h:mm a")
                            val end12 = DateFormats.convertFormat(timeSlot.mEndTime.trim(), "HH:mm", "h:mm a")

                            // Lowercases the day id and then capitalizes its first letter, so
                            // "MONDAY" becomes "Monday".
                            dayView.text = day.mId.lowercase(Locale.ENGLISH).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                            }
                            slot.text = "${normalizeMeridiem(start12!!)
                            } - ${normalizeMeridiem(end12!!)}"
                            // INVISIBLE keeps the day label's width, so the time texts of a day's
                            // later rows line up with its first row.
                            dayView.visibility = if (currIndex == 0) View.VISIBLE else View.INVISIBLE
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Puts an 8 dp gap above each day's first row and none between that
                            // day's further rows.
                            layoutParams.topMargin = if (currIndex > 0) 0 else LayoutSizes.dpConverter.dpToPx(8.0f)

                            //bind the view
                            bindView(weeklySlotView)
                            layout.addView(weeklySlotView, layoutParams)
                            attributePageFragment.updateEnabledState(
                                AttributePageEvent.ATTRIBUTE_ADDED,
                                mode
                            )
                            currIndex++
                        }
                        dayIncr++

                    }
                    // Runs for every day once any enabled day has been seen. For example, days
                    // [on, off, on] add 3 to count.
                    if (dayIncr > 0) {
                        count++
                    }
                }
            }

            else -> {}
        }
        return count
    }

    companion object {
        /**
         * Replaces "am" before "a.m." and "pm" before "p.m.", so both "2:30 pm" and "2:30 p.m."
         * become "2:30 PM". Any "am" or "pm" elsewhere in the string is uppercased too.
         */
        fun normalizeMeridiem(s: String): String =
            s.replace("am", "AM")
                .replace("a.m.", "AM")
                .replace("pm", "PM")
                .replace("p.m.", "PM")
    }
}
