/*
 * Hosts the booking time step fragment in a test harness activity, with a BookingViewModel that
 * the test fills first. The model holds a caregiver profile whose one-time interest asks a 10-hour
 * minimum and a slot today from 9:00 AM to a chosen end. The model is scoped to the host activity,
 * so the fragment added afterwards is expected to see the same profile and slot. The tests then
 * read the minimum message and the state of the Next button. Navigation after Next is observed
 * through CareOnNavigationInterface.changes.
 */
package com.drarivia.scheduling.ui.bookings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bookingflow.BookingViewModel
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.scheduling.R
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The classic booking's time step: the wheels cover the chosen slot, the caregiver's one-time minimum is shown
 * (capped at eight hours), and Next moves on to the location step only for at least that minimum.
 */
@RunWith(HostRunner::class)
class BookingTimeSelectionTest {
    private fun open(end: LocalTime): View {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        host.setContentView(com.drarivia.android.careview.R.layout.activity_fragment_host)
        val today = LocalDate.now()
        fun millis(time: LocalTime) = today.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val model = ViewModelProvider(host)[BookingViewModel::class.java]
        // The one-time minimum of "10" hours is above the cap, so the message shows 8.
        model.profile = ProviderProfile(JSONObject(providerDetailsJson(more = ""","jobInterests":[{"interestType":
            "ONE_TIME","interestDetails":{"min":"10"}}]""")), true)
        // The slot's date is today's start of day in the system zone, and its start and end are
        // epoch milliseconds on that same day.
        model.selectedSlot = CalendarEvent(Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()),
            millis(LocalTime.of(9, 0)), millis(end))
        val step = BookingTimeSelectionFragment()
        host.supportFragmentManager.beginTransaction().add(com.drarivia.android.careview.R.id.fragmentHost, step).commitNow()
        // Draining the main looper lets the fragment bind the model's values before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return step.requireView()
    }

    @Test fun theWholeSlotGoesOnToTheLocationStep() {
        // 9:00 to 17:00 is exactly 8 hours, the capped minimum, so Next is enabled.
        val view = open(LocalTime.of(17, 0))
        assertEquals("Bookings are at least 8 hours long.", view.findViewById<TextView>(R.id.message).text.toString())
        val next = view.findViewById<View>(R.id.nextCta)
        assertTrue(next.isEnabled)
        next.performClick()
        val change = CareOnNavigationInterface.changes.value!!
        assertEquals(BookingLocationSelectionFragment::class.java.name, change.fragmentName)
        assertEquals(R.id.rightPane, change.containerId)
    }

    @Test fun aSlotUnderAnHourKeepsNextOff() {
        // 9:00 to 9:30 is half an hour, under the minimum, so Next stays disabled.
        assertFalse(open(LocalTime.of(9, 30)).findViewById<View>(R.id.nextCta).isEnabled)
    }
}
