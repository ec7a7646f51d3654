package com.drarivia.scheduling.bookingCreate.hoopla

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import booking.HooplaBookingViewModel
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.member.addCaregiver
import com.drarivia.member.openProfile
import com.drarivia.member.view.profile.HooplaProviderProfileFragment
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.safety.signOut
import com.drarivia.safety.signIn
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.hoopla.slots.HooplaBookingTimeSelectionFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/**
 * The slot selection as a family opens it from a caregiver's profile (Ann Berg, $20 an hour for one child), through the
 * profile's scheduler navigator as the profile calls it with the caregiver it fetched: the day [day] at 8:00, the
 * caregiver's [slots] and the hours 10:00-14:00, taken as they are [withSelection].
 */
internal fun openScheduler(server: BackendServer, day: LocalDate, slots: List<CalendarEvent>, withSelection: Boolean):
    HooplaBookingSlotSelectionActivity {
    val caregiver = addCaregiver(server, "Ann", "Berg")
    caregiver.profile.add("jobInterests", JsonParser.parseString(
        """[{"interestType":"ONE_TIME","preferences":{"ratesByNumberOfChildren":[{"numberOfChildren":1,"rate":20}]}}]"""))
    signIn(server, "fay@example.com", "SEEKER")
    val profile = openProfile(caregiver.id, "Ann")
    val fragment = profile.supportFragmentManager.fragments.filterIsInstance<HooplaProviderProfileFragment>().single()
    CareApplication.navigators().schedulerNavigator.openScheduler(fragment, day.atTime(8, 0), slots,
        fragment.mViewModel.providerProfileModel!!, "78701", day.atTime(10, 0), day.atTime(14, 0), withSelection)
    return Robolectric.buildActivity(HooplaBookingSlotSelectionActivity::class.java, shadowOf(profile).nextStartedActivity)
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** A caregiver's slot on [day] from [from] to [to] o'clock, as the profile's availability gives it. */
internal fun slot(day: LocalDate, from: Int, to: Int): CalendarEvent {
    fun millis(hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    return CalendarEvent(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()), millis(from), millis(to))
}

/**
 * The Hoopla slot selection: a day with the caregiver's slot lists it, Book opens the time step with the slot's
 * hours, and a booking shorter than the minimum shows the app's own message (Next on to the preview:
 * HooplaBookingPreviewTest.theSlotPickedOpensThePreviewWithIt).
 */
@RunWith(HostRunner::class)
class HooplaBookingSlotSelectionTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun picksTheDayAndSlotThenChecksTheHours() {
        val today = LocalDate.now()
        val screen = openScheduler(server, today, listOf(slot(today, 9, 13)), false)
        val looper = shadowOf(Looper.getMainLooper())
        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.bookingDateSelection, navHost.navController.currentDestination?.id)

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

    /** With the hours already chosen on the profile (withSelection), the time step opens at once with that day. */
    @Test fun forwardsAChosenSlotToTheTimeStep() {
        val day = LocalDate.now().plusDays(2)
        val screen = openScheduler(server, day, emptyList(), true)
        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.bookingTimeSelection, navHost.navController.currentDestination?.id)
        val timeStep = navHost.childFragmentManager.fragments.single() as HooplaBookingTimeSelectionFragment
        assertEquals(HooplaBookingTimeSelectionFragment.dateFormat.format(Date.from(day.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant())),
            timeStep.binding!!.dateLabel.text.toString())
    }
}
