/*
 * Shows one weekday's time slots in a horizontal row and lets the user edit them through a
 * TimeSlotPickerDialog. renderSlots rebuilds the row from the schedule field, so a caller that
 * replaces schedule must call it to see the change. Tapping the edit icon or any slot opens the
 * picker. A picked range is written back into the schedule and the row is redrawn, and a delete
 * request is passed to the listener. Each opening also pushes a message into
 * showTimePickerLiveData for the host to observe.
 */
package com.drarivia.patternlib.hoopla.weeklycal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.schedule2.DaySchedule
import app.schedule2.TimeSlot
import c9.RecordingTimer
import app.ui.resources.LayoutIds
import app.ui.resources.SingleLiveEvent
import app.ui.resources.ViewIds
import schedulebinding.DayScheduleBinding
import scheduling.DayScheduleListener
import app.schedule.ScheduleDateUtils
import scheduling.TimeSlotPickerDialog
import timepicker.TimeRange

class DayScheduleView(
  context: Context?,
  attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
  /**
   * Schedule of the day shown by this view.
   */
  var schedule: DaySchedule = DaySchedule(
    DayOfWeek.MONDAY,
    false,
    ArrayList<TimeSlot>().apply {
      // Default until a caller assigns a schedule: Monday, unselected, with one 08:00–17:00 slot.
      add(TimeSlot("08:00", "17:00"))
    }
  )

  /**
   * Maximum number of time slots.
   */
  var maxTimeSlots: Int = 3

  /**
   * Handle user editing events.
   */
  private var listener: DayScheduleListener? = null

  private val binding: DayScheduleBinding

  private val hasMultipleSlots get(): Boolean = maxTimeSlots > 1

  val showTimePickerLiveData = SingleLiveEvent<String>()

  init {
    orientation = HORIZONTAL
    LayoutInflater.from(context).inflate(
      LayoutIds.hoopla_week_day_schedule, this
    )
    binding = DayScheduleBinding(
      this, findViewById<AppCompatTextView>(ViewIds.dayLabel)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(resources.getResourceName(ViewIds.dayLabel))
        ),
      findViewById<AppCompatImageView>(ViewIds.editCta)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(resources.getResourceName(ViewIds.editCta))
        ),
      findViewById<LinearLayout>(ViewIds.timeSlots)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(resources.getResourceName(ViewIds.timeSlots))
        ),
      9
    )
    // Drawn here from the default schedule; assigning schedule later does not redraw by itself.
    renderSlots()
    (binding.editCta as AppCompatImageView).setOnClickListener { openTimeSlotPicker() }
  }

  fun renderSlots() {
    (binding.dayLabel as AppCompatTextView).text = ScheduleDateUtils.fullDayName(schedule.dayOfWeek)
    (binding.timeSlots as LinearLayout).removeAllViews()
    // Old slot views are removed first, so each call shows exactly the current list, and an empty
    // list leaves only the day label.
    schedule.timeSlots.forEachIndexed { _, timeSlot ->
      (binding.timeSlots as LinearLayout).addSlot(view = binding.editCta as AppCompatImageView, timeSlot = timeSlot)
    }
  }

  /**
   * Inflates one slot label without attaching it, then adds it itself. Start and end are parsed
   * with the 24-hour format and printed with the 12-hour one, and the first ":00 " is removed, so
   * text reading "5:00 PM" becomes "5 PM" while "5:30 PM" stays as it is.
   */
  private fun ViewGroup.addSlot(view: AppCompatImageView, timeSlot: TimeSlot) =
    (LayoutInflater.from(this@DayScheduleView.context).inflate(LayoutIds.day_schedule_time_slot, this, false) as AppCompatTextView).also { otv ->
      otv.text = "${ScheduleDateUtils.timeFormat24h.parse(timeSlot.startTime).let {
        ScheduleDateUtils.timeFormat12h.format(it).replaceFirst(":00 ", " ")
      }} - ${ScheduleDateUtils.timeFormat24h.parse(timeSlot.endTime).let{
          ScheduleDateUtils.timeFormat12h.format(it).replaceFirst(":00 ", " ")
        }}"
      addView(otv)

      // Each added slot also sets the edit icon's layout params to top gravity, with the
      // day_margin_top dimension as its top margin.
      val param = view.layoutParams as LinearLayout.LayoutParams
      param.gravity = Gravity.TOP
      param.topMargin = this@DayScheduleView.resources.getDimensionPixelSize(RecordingTimer.day_margin_top)

      otv.setOnClickListener { openTimeSlotPicker() }
    }

  fun openTimeSlotPicker() {
    // Throws ClassCastException unless the view's context is a FragmentActivity, since the dialog
    // is shown through its supportFragmentManager.
    val fragmentActivity = context as FragmentActivity
    val timeSlotArr = arrayListOf<TimeRange>()
    schedule.timeSlots.forEach {
      // Each time is tried as "H:mm" and then as "H:mm:ss", so "8:00" and "08:30:00" both parse;
      // if neither fits, the second parse's exception propagates and no dialog is shown.
      val sTime = try {
        LocalTime.parse(it.startTime, DateTimeFormatter.ofPattern("H:mm"))
      } catch (e: Exception) {
        LocalTime.parse(it.startTime, DateTimeFormatter.ofPattern("H:mm:ss")) }

      val eTime = try {
        LocalTime.parse(it.endTime, DateTimeFormatter.ofPattern("H:mm"))
      } catch (e: Exception) {
        LocalTime.parse(it.endTime, DateTimeFormatter.ofPattern("H:mm:ss")) }

      timeSlotArr.add(TimeRange(sTime, eTime))
    }

    // Open TimeSlotPickerDialog
    TimeSlotPickerDialog(
      day = ScheduleDateUtils.fullDayName(schedule.dayOfWeek),
      timeSlots = timeSlotArr,
      onDelete = { hasDelete() }
    ).also { dialog ->
      dialog.isCancelable = true
      dialog.show(fragmentActivity.supportFragmentManager, "TimeSlotPopOver")
      val result = dialog.result
      // The result is observed forever only when it has no active observer, so the same result
      // object does not gain a second callback from here.
      if (!result.hasActiveObservers()) {
        result.observeForever {
          onTimeRangeClick(it)
        }
      }
      // Emitted on every opening, after show; WeeklyScheduleView forwards this value to its own
      // showTimePickerLiveData.
      showTimePickerLiveData.value = "Edit Time Slot"
    }
  }

  private fun hasDelete(){
     // With no listener set, a delete from the dialog does nothing.
     listener?.onDelete(this)

  }

  private fun onTimeRangeClick(it: Pair<LocalTime, LocalTime>?) {
    // A null pair is ignored. Otherwise the picked start and end are written as "HH:mm" into the
    // first slot and the row is redrawn, so 9:05 and 17:30 become "09:05" and "17:30".
    it?.let {
      it.first.let {
        schedule.timeSlots[0].startTime = it.format(DateTimeFormatter.ofPattern("HH:mm"))
      }
      it.second.let {
        schedule.timeSlots[0].endTime = it.format(DateTimeFormatter.ofPattern("HH:mm"))
      }
      renderSlots()
    }
  }

  fun setListener(listener: DayScheduleListener?) {
    this.listener = listener
  }

  companion object {
    const val DEFAULT_ZERO = 0
  }
}
