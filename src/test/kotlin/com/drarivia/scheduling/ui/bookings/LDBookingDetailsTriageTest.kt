package com.drarivia.scheduling.ui.bookings

import androidx.fragment.app.FragmentActivity
import app.AppComponent
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity
import com.drarivia.scheduling.bookingDetail.hoopla.HooplaBookingDetailsActivity
import com.drarivia.sdk.caremodules.BookingDestination
import com.drarivia.sdk.caremodules.BookingEntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard's booking card opens the booking through the booking navigator's triage, which opens the family's or
 * the caregiver's details screen with the booking id and finishes; a caregiver's own bookings have no screen, so it
 * only finishes.
 */
@RunWith(HostRunner::class)
class LDBookingDetailsTriageTest {
    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    private fun triage(open: (FragmentActivity) -> Unit): LDBookingDetailsTriageActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        open(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LDBookingDetailsTriageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LDBookingDetailsTriageActivity::class.java, intent).setup().get()
    }

    private fun openBooking(host: FragmentActivity) = AppComponent.instance.component().bookingNavigator.openBooking(
        host, "b-42", null, -1f, -1L, 11, BookingDestination.BOOKING_DETAIL, BookingEntryPoint.PROVIDER_PROFILE)

    /** Opens the booking as the member type given; the triage opens the screen with the id under the key, and finishes. */
    private fun opensBooking(memberType: String, screenClass: Class<*>, idKey: String) {
        (SessionState.getInstance() as SessionState).memberType = memberType
        val screen = triage(::openBooking)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(screenClass.name, next.component!!.className)
        assertEquals("b-42", next.getStringExtra(idKey))
        assertTrue(screen.isFinishing)
    }

    @Test fun aFamilyGetsItsViewOfTheBooking() = opensBooking("SEEKER", CaregiverBookingDetailActivity::class.java, "bookingId")

    @Test fun aCaregiverGetsTheHooplaDetailsAndTheirOwnBookingsOnlyFinish() {
        opensBooking("SITTER", HooplaBookingDetailsActivity::class.java, "intent_extra_booking_id")

        val own = triage { AppComponent.instance.component().bookingNavigator.openProviderBookings(it, 9, "u-9", "Mia") }
        assertNull(shadowOf(own).nextStartedActivity)
        assertTrue(own.isFinishing)
    }
}
