/*
 * Draws a row of seven day pills that starts at startDay, and tracks which days are selected and
 * which are greyed out. The selection and dayStates maps hold that state. setDaySelected and
 * setDayState store a value and patch the matching pill, and updateDayPills reapplies both maps
 * whenever it builds or refreshes the row. A tap flips the pill's selected flag, records it in
 * selection, and then calls selectionListener with the pill; the pill's tag carries its DayOfWeek.
 */
package com.drarivia.patternlib.hoopla.weeklycal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import app.schedule.ScheduleDateUtils
import app.schedule.ScheduleMode

class WeeklyCalendarView @JvmOverloads constructor(
  context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
  /**
   * First day of the week shown in the row.
   */
  var startDay: DayOfWeek = DayOfWeek.SUNDAY
  internal var selectionListener: ((View) -> Unit)? = null
  val selection: MutableMap<DayOfWeek, Boolean> = mutableMapOf()
  internal val dayStates: MutableMap<DayOfWeek, ScheduleMode> = mutableMapOf()
  private val dayPills: MutableMap<DayOfWeek, SquareDayPill> = mutableMapOf()
  private val pillMargins: MutableMap<DayOfWeek, Int> = mutableMapOf()
  /**
   * Runs only for taps on pills; setDaySelected changes isSelected without calling
   * selectionListener.
   */
  private val onDayClickListener = View.OnClickListener {
    it.isSelected = it.isSelected.not()
    val dayState = it.getTag(WEEK_DAY_TAG_KEY) as DayOfWeek
    selection[dayState] = it.isSelected
    selectionListener?.invoke(it)
  }

  init {
    orientation = HORIZONTAL
    context?.let {
      with(it.obtainStyledAttributes(attrs, StyleableIds.WeeklyCalendarView)) {
        // Get the values you want from the TypedArray
        if (hasValue(StyleableIds.WeeklyCalendarView_startDay)) {
          // The attribute holds ISO day numbers, 1 for Monday through 7 for Sunday, and
          // DayOfWeek.of throws for any other value.
          this@WeeklyCalendarView.startDay =
            DayOfWeek.of(getInt(StyleableIds.WeeklyCalendarView_startDay, DayOfWeek.SUNDAY.value))
        }
        // It's a good practice to recycle the TypedArray once you're done with it
        recycle()
        // Pills are first built here, and only when a context is given.
        updateDayPills()
      }
    }
  }

  fun setDayState(dayOfWeek: DayOfWeek, dayState: ScheduleMode) {
    dayStates[dayOfWeek] = dayState
    children.firstOrNull { view -> view.getTag(WEEK_DAY_TAG_KEY) == dayOfWeek }
      ?.apply {
        // Only GREYED disables a pill; if no pill carries that tag yet, the stored state is
        // applied on the next updateDayPills.
        isEnabled = dayState != ScheduleMode.GREYED
      }
  }

  fun setDaySelected(dayOfWeek: DayOfWeek, selected: Boolean) {
    selection[dayOfWeek] = selected
    children.firstOrNull { view -> view.getTag(WEEK_DAY_TAG_KEY) == dayOfWeek }
      ?.apply {
        isSelected = selected
      }
  }

  fun setSelectionListener(listener: (View) -> Unit) {
    selectionListener = listener
  }

  /** The days now selected, in week order. */
  fun getSelectedDays(): List<DayOfWeek> = DayOfWeek.values().filter { selection[it] == true }

  /**
   * Generate the pills.
   * If no pills exist yet, or the weekday of the first tag does not
   * match the [startDay], remove all the views and redraw everything.
   */
  fun updateDayPills() {
    // Rebuilds when no pills are cached yet, or when all seven are attached but the first no
    // longer matches startDay. For example, switching startDay from SUNDAY to MONDAY finds SUNDAY
    // first and clears the row.
    if (dayPills.isEmpty() ||
      childCount == DayOfWeek.values().size && getChildAt(0).getTag(
        WEEK_DAY_TAG_KEY
      ) != startDay
    ) {
      removeAllViews()
    }

    if (childCount == 0) {
      // Pills are added in the order ScheduleDateUtils.weekFrom returns. Cached pills are reused
      // through getOrPut, so each day's tag, id, listener and recorded margin are set only once,
      // and a rebuild changes only the order.
      ScheduleDateUtils.weekFrom(startDay).forEach { dayOfWeek ->
        val pill = dayPills.getOrPut(dayOfWeek) {
          (LayoutInflater.from(context).inflate(LayoutIds.hoopla_day_view, this, false) as SquareDayPill)
            .apply {
              setTag(WEEK_DAY_TAG_KEY, dayOfWeek)
              // The inflated start margin is kept so that a pill given margin 0 while it led the
              // row can get its spacing back when another day leads.
              pillMargins[dayOfWeek] = (layoutParams as LinearLayout.LayoutParams).marginStart
              id = when (dayOfWeek) {
                DayOfWeek.MONDAY -> ViewIds.monday
                DayOfWeek.TUESDAY -> ViewIds.tuesday
                DayOfWeek.WEDNESDAY -> ViewIds.wednesday
                DayOfWeek.THURSDAY -> ViewIds.thursday
                DayOfWeek.FRIDAY -> ViewIds.friday
                DayOfWeek.SATURDAY -> ViewIds.saturday
                DayOfWeek.SUNDAY -> ViewIds.sunday
                else -> ViewIds.monday
              }
              setOnClickListener(onDayClickListener)
            }
        }
        addView(pill)
      }
    }

    // Runs on every call, so margins, selection, greyed state and the English short label ("Mon",
    // "Tue") are refreshed even when no rebuild happened.
    ScheduleDateUtils.weekFrom(startDay).forEach { day ->
      dayPills[day]?.run {
        val layoutParams = this.layoutParams as LinearLayout.LayoutParams
        if (day == startDay) {
          layoutParams.marginStart = 0
        } else {
          layoutParams.marginStart = pillMargins[day] ?: layoutParams.marginStart
        }
        val dayState = dayStates[day] ?: ScheduleMode.NORMAL
        isSelected = selection[day] == true
        isEnabled = dayState != ScheduleMode.GREYED
        text = day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
      }
    }
  }

  companion object {
    /**
     * Tag key under which each pill stores its [DayOfWeek].
     */
    val WEEK_DAY_TAG_KEY = ViewIds.tag_week_day
  }
}
