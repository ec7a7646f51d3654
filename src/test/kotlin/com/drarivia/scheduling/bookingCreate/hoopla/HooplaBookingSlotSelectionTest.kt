package com.drarivia.scheduling.bookingCreate.hoopla

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import booking.HooplaBookingViewModel
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.hoopla.slots.HooplaBookingTimeSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The Hoopla slot selection: a day with the caregiver's slot lists it, Book opens the time step with the slot's
 * hours, and a booking shorter than the minimum shows the app's own message (Next on to the preview:
 * HooplaBookingPreviewTest.theSlotPickedOpensThePreviewWithIt).
 */
@RunWith(HostRunner::class)
class HooplaBookingSlotSelectionTest {
    @Test fun picksTheDayAndSlotThenChecksTheHours() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val today = LocalDate.now()
        fun millis(time: LocalTime) = today.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val slot = CalendarEvent(Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()),
            millis(LocalTime.of(9, 0)), millis(LocalTime.of(13, 0)))
        val intent = Intent(ctx, HooplaBookingSlotSelectionActivity::class.java)
            .putExtra("eventsList", arrayListOf(slot)).putExtra("lastUpdatedTimeStamp", "May 1")
        val screen = Robolectric.buildActivity(HooplaBookingSlotSelectionActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.bookingDateSelection, navHost.navController.currentDestination?.id)
        assertEquals(screen.getString(R.string.last_updated, "May 1"), screen.findViewById<TextView>(R.id.lastUpdated).text.toString())

        // The day the caregiver is available on lists its slot; Book takes it to the time step.
        screen.findViewById<View>(today.hashCode()).performClick()
        looper.idle()
        val row = screen.findViewById<TextView>(R.id.time_label).text.toString()
        assertTrue(row, row.endsWith("9:00 AM-1:00 PM"))
        screen.findViewById<View>(R.id.book_cta).performClick()
        looper.idle()
        assertEquals(R.id.bookingTimeSelection, navHost.navController.currentDestination?.id)
        val model = ViewModelProvider(screen)[HooplaBookingViewModel::class.java]
        assertEquals(LocalTime.of(9, 0) to LocalTime.of(13, 0), model.startTime to model.endTime)

        // Narrowed to half an hour, the booking is under the one-hour minimum: the app's message, no next step.
        model.endTime = LocalTime.of(9, 30)
        val timeStep = navHost.childFragmentManager.fragments.single() as HooplaBookingTimeSelectionFragment
        timeStep.binding!!.nextCta.performClick()
        looper.idle()
        assertNotNull(timeStep.childFragmentManager.findFragmentByTag("booking_error_popup"))
        assertEquals(R.id.bookingTimeSelection, navHost.navController.currentDestination?.id)
    }

    /** A caller that already holds the day and hours (forwardToTimeSelection) lands on the time step with that slot. */
    @Test fun forwardsAChosenSlotToTheTimeStep() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val day = LocalDate.now().plusDays(2)
        val intent = Intent(ctx, HooplaBookingSlotSelectionActivity::class.java)
            .putExtra("forwardToTimeSelection", true).putExtra("selectedDate", day.atTime(8, 0))
            .putExtra("startDateTime", day.atTime(10, 0)).putExtra("endDateTime", day.atTime(14, 0))
        val screen = Robolectric.buildActivity(HooplaBookingSlotSelectionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.bookingTimeSelection, navHost.navController.currentDestination?.id)
        val timeStep = navHost.childFragmentManager.fragments.single() as HooplaBookingTimeSelectionFragment
        assertEquals(HooplaBookingTimeSelectionFragment.dateFormat.format(Date.from(day.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant())),
            timeStep.binding!!.dateLabel.text.toString())
    }
}
