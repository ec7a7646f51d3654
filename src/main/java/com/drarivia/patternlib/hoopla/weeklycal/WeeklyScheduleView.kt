/*
 * Combines a WeeklyCalendarView row of day pills with a container of DayScheduleView rows, one for
 * each selected day, all driven by weekSchedule. Tapping a pill updates that day's entry and
 * re-renders. Assigning weekSchedule syncs pill selection and re-renders, and refreshWeekCalendar
 * pushes startDay into the calendar first. Each render publishes weekSchedule through
 * scheduleLiveData and forwards picker events from the day rows through showTimePickerLiveData.
 * Delete requests from a day row come back through dayScheduleListener and clear that day's slots.
 */
package com.drarivia.patternlib.hoopla.weeklycal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import bindings.AddButtonBinding
import app.member.ConfigHolder
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.schedule2.DaySchedule
import app.schedule2.TimeSlot
import app.schedule2.WeekSchedule
import app.ui.resources.LayoutIds
import app.ui.resources.SingleLiveEvent
import app.ui.resources.ViewIds
import scheduling.DayScheduleListener
import app.ui.util.SpacingConstants

class WeeklyScheduleView @JvmOverloads constructor(
  context: Context?, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_ZERO
) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding: AddButtonBinding
  /**
   * The getter builds a new WeekSchedule from the stored one's schedule on every read, and the
   * setter is the only place that replaces the stored value.
   */
  var weekSchedule: WeekSchedule = WeekSchedule()
    get() = WeekSchedule(field.schedule)
    set(schedule) {
      field = schedule
      // Only days present in the new schedule are pushed to the calendar; pills for days that are
      // absent keep their earlier selection.
      schedule.schedule.forEach { day, daySchedule ->
        (binding.secondView as WeeklyCalendarView).setDaySelected(day, daySchedule.isSelected)
      }
      renderDaySchedules()
    }
  val scheduleLiveData = MutableLiveData<WeekSchedule>()

  /** The picked dates the schedule repeats over, as the caller words them. */
  var repeatDate: String = ""

  /**
   * Maximum number of time slots per day.
   */
  var maxTimeSlots = 3

  /**
   * First day of the week shown.
   */
  var startDay: DayOfWeek = DayOfWeek.SUNDAY

  private val dayScheduleFactory = ConfigHolder()
  private val dayScheduleViews: MutableMap<DayOfWeek, DayScheduleView> = mutableMapOf()
  private val dayScheduleListener = object : DayScheduleListener {
    override fun onDelete(view: DayScheduleView) {
      hasDelete(view)
    }
  }

  private fun hasDelete( view: DayScheduleView){
    val day = view.schedule.dayOfWeek
    // Clears the day's slots, unselects its pill and hands the entry back to the row; a day with
    // no entry is left untouched.
    weekSchedule.schedule[day]?.also { it ->
      it.timeSlots.clear()
      if (it.timeSlots.isEmpty()){
        (binding.secondView as WeeklyCalendarView).setDaySelected(day, false)
      }
      view.schedule = it
    }
  }

  val showTimePickerLiveData = SingleLiveEvent<String>()

  init {
    orientation = VERTICAL
    LayoutInflater.from(context).inflate(LayoutIds.hoopla_weekly_schedule_view, this)
    binding = AddButtonBinding(
      this, findViewById<LinearLayout>(ViewIds.scheduleContainer)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(resources.getResourceName(ViewIds.scheduleContainer))
        ),
      findViewById<WeeklyCalendarView>(ViewIds.weekDayView)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(resources.getResourceName(ViewIds.weekDayView))
        ),
      24
    ).apply {
      this@WeeklyScheduleView.setTag(ViewIds.keyboard_type, "BARREL")
      (secondView as WeeklyCalendarView).setSelectionListener { view ->
        val day = view.getTag(WeeklyCalendarView.WEEK_DAY_TAG_KEY) as DayOfWeek
        // A newly selected day that already has an entry is just flagged as selected. A day
        // without one gets a single slot spanning the whole day, from LocalTime.MIN as "00:00" to
        // LocalTime.MAX, which formats as "23:59".
        if (view.isSelected) {
          weekSchedule.schedule[day]?.apply {
            isSelected = true
          } ?: run {
            weekSchedule.schedule[day] = DaySchedule(
              day,
              true,
              ArrayList()
            ).also {
              val timeSlots = it.timeSlots
              timeSlots.add(
                TimeSlot(
                  LocalTime.MIN.format(DateTimeFormatter.ofPattern("HH:mm")),
                  LocalTime.MAX.format(DateTimeFormatter.ofPattern("HH:mm")),
                )
              )
            }
          }
        } else {
          // Unselecting keeps the day's slots, so they are still there if the day is selected
          // again.
          weekSchedule.schedule[day]?.apply {
            isSelected = false
          }
        }

        // Makes sure the day has an entry, creating an unselected 08:00–17:00 one if none exists.
        getDaySchedule(day)
        renderDaySchedules()
      }
    }
    // Builds the pills and does the first render only after the binding and the selection listener
    // are in place.
    refreshWeekCalendar()
  }

  /**
   * Returns the schedule of [week], creating a default one when missing.
   */
  fun getDaySchedule(week: DayOfWeek): DaySchedule {
    return weekSchedule.schedule[week] ?: DaySchedule(
      week,
      false,
      ArrayList()
    ).also { newDay ->
      val timeSlot = TimeSlot("08:00", "17:00")
      // The default day is unselected, so renderDaySchedules stores it but shows no row for it
      // until its pill is selected.
      newDay.timeSlots.add(timeSlot)
      weekSchedule.schedule[newDay.dayOfWeek] = newDay
    }
  }

  fun refreshWeekCalendar() {
    (binding.secondView as WeeklyCalendarView).run {
      // startDay is copied to the calendar only here, so changing startDay on this view has no
      // effect on the pills until this runs.
      this.startDay = this@WeeklyScheduleView.startDay
      updateDayPills()
      weekSchedule.schedule.values.forEach { it ->
        setDaySelected(it.dayOfWeek, it.isSelected)
      }
    }
    renderDaySchedules()
  }

  /**
   * Rebuilds the schedule layout from the schedule data.
   */
  fun renderDaySchedules() {
    (binding.firstView as LinearLayout).run {
      removeAllViews()

      // DayOfWeek.plus wraps around the week, so from SATURDAY the loop visits SATURDAY, SUNDAY,
      // and so on through FRIDAY; each pass also creates a missing day through getDaySchedule.
      for (i in 0 until 7) {
        val day = startDay.plus(i.toLong())
        val daySchedule = getDaySchedule(day)
        if (daySchedule.isSelected) {
          // Rows are cached per day and reused, so a row keeps its listener and observer across
          // renders, and only its schedule and slot limit are refreshed.
          val dayScheduleView = dayScheduleViews.getOrPut(day) {
            (LayoutInflater.from(this@WeeklyScheduleView.context)
              .inflate(LayoutIds.hoopla_day_schedule_view, this, false) as DayScheduleView)
              .apply {
                this.maxTimeSlots = this@WeeklyScheduleView.maxTimeSlots
                setListener(dayScheduleListener)
              }
          }.also {
            it.schedule = daySchedule
            it.maxTimeSlots = this@WeeklyScheduleView.maxTimeSlots
            it.renderSlots()
          }
          val layoutParam = (dayScheduleView.layoutParams as LinearLayout.LayoutParams)
          // The first row shown gets no gap, so the top margin is set only when rows are already added.
          layoutParam.topMargin = if (childCount != 0) SpacingConstants.spacingLarge else 0
          addView(dayScheduleView, layoutParam)

          // The forwarding observer is added only while the row has no active observer, so each
          // cached row passes each event to this view's showTimePickerLiveData once.
          if (!dayScheduleView.showTimePickerLiveData.hasActiveObservers()) {
            dayScheduleView.showTimePickerLiveData.observeForever {
              showTimePickerLiveData.value = it
            }
          }
        }
      }
    }
    // Set through LiveData.setValue, so renders must run on the main thread; observers receive
    // weekSchedule as read through its getter.
    scheduleLiveData.value = weekSchedule
  }

  companion object {
    const val DEFAULT_ZERO = 0
  }
}
