/*
 * Builds a vertical day cell with the abbreviation on top, then a RelativeLayout with the letter
 * centred over the check box. The check box's changes go through selectionListener with the
 * current day, and setState and setSelection drive the box from outside.
 */
package com.drarivia.patternlib

import android.content.Context
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.schedule.ScheduleMode
import com.drarivia.sdk.models.WeekDay

/**
 * One day of the WeeklyCalendarView: its short name above a check box that carries the day's
 * letter. Ticking the box tells the selection listener; a read-only or greyed day can't be
 * ticked.
 */
class WeekDayView(context: Context) : LinearLayout(context) {
    /**
     * Must be set before the box first changes, because the change listener reads it.
     */
    lateinit var day: WeekDay
    val abbreviationView = CustomTextView(context)
    val letterView = CustomTextView(context)
    private val checkBox = CheckBox(context)
    private var selectionListener: ((WeekDay, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        abbreviationView.id = IdResources.week_day_text
        abbreviationView.gravity = Gravity.CENTER
        addView(abbreviationView)
        val container = RelativeLayout(context)
        container.id = IdResources.week_day_container
        checkBox.id = IdResources.week_day_checkbox
        letterView.id = IdResources.week_day_checkbox_label
        container.addView(checkBox)
        // Added after the check box, so the letter is drawn on top of it.
        container.addView(letterView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        addView(container)
        // Fires for setSelection calls as well as taps, and does nothing until a listener is set.
        checkBox.setOnCheckedChangeListener { _, checked -> selectionListener?.invoke(day, checked) }
    }

    fun setState(state: ScheduleMode) {
        // Only NORMAL enables the box; setSelection can still check a disabled box.
        checkBox.isEnabled = state == ScheduleMode.NORMAL
        alpha = if (state == ScheduleMode.GREYED) 0.4f else 1f
    }

    fun setSelection(selected: Boolean) {
        checkBox.isChecked = selected
    }

    fun setSelectionListener(listener: (WeekDay, Boolean) -> Unit) {
        selectionListener = listener
    }
}
