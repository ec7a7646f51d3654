/*
 * Shows a row of equally weighted day views, one per WeekDay, each with a short letter, an
 * abbreviation and a checked state. selections holds each day's state in enum order.
 * setSelectedDays merges new states into it and populateDays rebuilds every day view from it, so
 * each update recreates the whole row. Taps on any day are passed on to the listener set with
 * setSelectionListener.
 */
package com.drarivia.patternlib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import app.schedule.ScheduleMode
import com.drarivia.sdk.models.WeekDay

class WeeklyCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var selectionListener: ((WeekDay, Boolean) -> Unit)? = null

    private val selections = LinkedHashMap<WeekDay, Boolean>()

    private var states: Map<WeekDay, ScheduleMode> = emptyMap()

    fun populateDays() {
        removeAllViews()

        for ((key, value) in selections) {
            // When the calendar is disabled every day is read-only; otherwise a day with no entry
            // in states is NORMAL.
            val state = if (!isEnabled) ScheduleMode.READ_ONLY else states[key] ?: ScheduleMode.NORMAL
            addView(WeekDayView(context).apply {
                setState(state)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f)
                day = key

                // The name must be at least 5 characters for THU and 3 for other days, or
                // substring throws.
                val letterStart = if (key == WeekDay.THU) {
                    key.value.substring(0, 2)
                } else {
                    key.value.substring(0, 1)
                }
                // Other days keep one letter. A value such as "monday" would show "M" and "Mon",
                // and "thursday" would show "TH" and "Thurs".
                letterView.text = letterStart.toUpperCase()

                val abbreviationStart = if (key == WeekDay.THU) {
                    key.value.substring(0, 5)
                } else {
                    key.value.substring(0, 3)
                }
                abbreviationView.text = abbreviationStart.capitalize()

                setSelection(value)
                // The outer listener is looked up at tap time, so a listener set after
                // populateDays still gets events; this lambda leaves selections unchanged.
                setSelectionListener { weekDay, selected ->
                    this@WeeklyCalendarView.selectionListener?.invoke(weekDay, selected)
                }
            })
        }
    }

    /**
     * Looks up views inside each day view by id, so every child must contain all four.
     * super.setEnabled runs last, and the read-only state only takes effect at the next
     * populateDays.
     */
    override fun setEnabled(enabled: Boolean) {
        children.forEach { parentView ->
            parentView.isEnabled = enabled
            val checkBoxContainerView =
                parentView.findViewById<RelativeLayout>(R.id.week_day_container)
            val checkbox = checkBoxContainerView.findViewById<CheckBox>(R.id.week_day_checkbox)
            val dayText =
                checkBoxContainerView.findViewById<CustomTextView>(R.id.week_day_checkbox_label)
            val weekDayText = parentView.findViewById<CustomTextView>(R.id.week_day_text)

            checkBoxContainerView.isEnabled = enabled
            checkbox.isEnabled = enabled
            dayText.isEnabled = enabled
            weekDayText.isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    fun setSelectionListener(listener: (WeekDay, Boolean) -> Unit) {
        selectionListener = listener
    }

    /** Shows the days given as selected or not; days left out keep their selection. */
    fun setSelectedDays(days: Map<WeekDay, Boolean>) {
        selections.putAll(days)
        populateDays()
    }

    init {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Seeding every day as false fixes the map's order to the enum order, which putAll keeps
        // later on.
        for (value in WeekDay.values()) selections[value] = false
        populateDays()
    }
}
