package com.drarivia.scheduling.ui.bookings

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bookingflow.BookingViewModel
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.scheduling.R
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/**
 * The classic booking's date step: only the day the caregiver has a slot on can be tapped, the tap lists that day's
 * slot, and its Select keeps the slot and moves on to the time step (BookingTimeSelectionTest goes on from there).
 */
@RunWith(HostRunner::class)
class BookingDateSelectionTest {
    /** The date step in its host, for a caregiver whose one slot, 9:00 AM to 1:00 PM, is on [day]. */
    private fun openTheDateStep(day: LocalDate): Triple<BookingViewModel, CalendarEvent, BookingDateSelectionFragment> {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        host.setContentView(com.drarivia.android.careview.R.layout.activity_fragment_host)
        fun millis(time: LocalTime) = day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val slot = CalendarEvent(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()),
            millis(LocalTime.of(9, 0)), millis(LocalTime.of(13, 0)))
        val model = ViewModelProvider(host)[BookingViewModel::class.java]
        model.events = arrayListOf(slot)
        val step = BookingDateSelectionFragment()
        host.supportFragmentManager.beginTransaction().add(com.drarivia.android.careview.R.id.fragmentHost, step).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(model, slot, step)
    }

    @Test fun theDayWithASlotListsItAndSelectGoesOnToTheTimeStep() {
        val day = LocalDate.now().plusDays(2)
        val (model, slot, step) = openTheDateStep(day)
        val looper = shadowOf(Looper.getMainLooper())
        val view = step.requireView()
        val slots = view.findViewById<LinearLayout>(R.id.slotContainer)
        assertEquals(0, slots.childCount)

        val days = view.findViewById<RecyclerView>(R.id.calendar_date)
        val active = (0 until days.childCount).map { days.getChildAt(it) }.filter { it.isEnabled }
        assertEquals(1, active.size)
        active.single().performClick()
        looper.idle()
        assertEquals(day, model.selectedDate?.toLocalDate())
        val row = slots.getChildAt(0) as NavigationItem
        assertEquals(1, slots.childCount)
        val title = (row.leftView as CustomTextView).text.toString()
        assertTrue(title, title.uppercase().endsWith("9:00 AM-1:00 PM"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.availableOnTv).visibility)

        row.rightView.performClick()
        assertSame(slot, model.selectedSlot)
        val change = CareOnNavigationInterface.changes.value!!
        assertEquals(BookingTimeSelectionFragment::class.java.name, change.fragmentName)
        assertEquals(R.id.rightPane, change.containerId)
    }

    @Test fun aSlotInTheCalendarsSpareWeekCanBeTapped() {
        // The calendar's month of days from today, then its spare week: its last day is 37 days on, whatever today's weekday.
        val day = LocalDate.now().plusDays(37)
        val (model, _, step) = openTheDateStep(day)
        val looper = shadowOf(Looper.getMainLooper())

        val days = step.requireView().findViewById<RecyclerView>(R.id.calendar_date)
        days.scrollToPosition(days.adapter!!.itemCount - 1)
        looper.idle()
        val active = (0 until days.childCount).map { days.getChildAt(it) }.filter { it.isEnabled }
        assertEquals(1, active.size)
        active.single().performClick()
        looper.idle()
        assertEquals(day, model.selectedDate?.toLocalDate())
    }
}
