/*
 * Tests the caregiver's booking details activity and job confirmation activity against a stubbed
 * backend, each opened with the booking id under "intent_extra_booking_id". Bookings come from
 * requestBooking, so the expected date and hours are fixed by that helper's request rather than
 * computed here. The confirmation screen holds its content in a dialog fragment found by its
 * class's simple name. Its confirm button calls the server, and the tests wait either for the
 * screen to finish or for the dialog's confirmed value to turn false on refusal.
 */
package com.drarivia.scheduling.presentation

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.R
import com.drarivia.scheduling.presentation.ui.ProviderBookingDetailsActivity
import com.drarivia.scheduling.presentation.ui.ProviderJobConfirmationActivity
import com.drarivia.safety.signOut
import com.drarivia.scheduling.bookingCreate.requestBooking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import po.JobConfirmationDialogFragment
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** A caregiver opens a booking's details and confirms its job; the server keeps the booking confirmed. */
@RunWith(HostRunner::class)
class ProviderBookingDetailsTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    /** A family's request of the caregiver from 9 to 12, sent through the app. */
    private fun booking(): String = requestBooking(server).getStringExtra("bookingId")!!

    @Test fun showsTheBookingTheServerKeeps() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderBookingDetailsActivity::class.java)
            .putExtra("intent_extra_booking_id", booking())
        val screen = Robolectric.buildActivity(ProviderBookingDetailsActivity::class.java, intent).setup().get()
        val time = screen.findViewById<TextView>(R.id.bookingTime)
        // The time text is filled only after the booking loads, so this wait puts the status and
        // date checks after the fetch.
        idleUntil { time.text.isNotEmpty() }
        assertEquals("REQUESTED", screen.findViewById<TextView>(R.id.bookingStatus).text.toString())
        // A fixed string that matches the date the booking helper requests.
        assertEquals("Tue, Mar 05", screen.findViewById<TextView>(R.id.bookingDate).text.toString())
        assertEquals("9:00 AM - 12:00 PM", time.text.toString())
    }

    @Test fun confirmingTheJobConfirmsTheBookingAndCloses() {
        val id = booking()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderJobConfirmationActivity::class.java)
            .putExtra("intent_extra_booking_id", id)
        val screen = Robolectric.buildActivity(ProviderJobConfirmationActivity::class.java, intent).setup().get()
        // The dialog is expected to be attached once setup returns, so it is looked up at once
        // without a wait.
        val dialog = screen.supportFragmentManager
            .findFragmentByTag(JobConfirmationDialogFragment::class.simpleName) as JobConfirmationDialogFragment
        val time = dialog.requireView().findViewById<TextView>(R.id.jobConfirmationTime)
        idleUntil { time.text.isNotEmpty() }
        // The dialog shows date and hours on two lines of one view.
        assertEquals("Tue, Mar 05\n9:00 AM - 12:00 PM", time.text.toString())

        dialog.requireView().findViewById<TextView>(R.id.jobConfirmationCta).performClick()
        idleUntil { screen.isFinishing }
        // The booking the server stores, not the screen, shows that the confirmation went through.
        assertEquals("CONFIRMED", BookingRoutes.of(server.state()).booking(id)!!.get("status").asString)
    }

    @Test fun aConfirmationTheServerRefusesShowsItsMessageAndTheScreenStays() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderJobConfirmationActivity::class.java)
            .putExtra("intent_extra_booking_id", "404")
        val screen = Robolectric.buildActivity(ProviderJobConfirmationActivity::class.java, intent).setup().get()
        val dialog = screen.supportFragmentManager
            .findFragmentByTag(JobConfirmationDialogFragment::class.simpleName) as JobConfirmationDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.jobConfirmationCta).performClick()
        // A false confirmed value marks the refusal; comparing with == lets the wait go on while
        // the value is still null.
        idleUntil { dialog.confirmed.value == false }
        assertEquals("No such booking: 404",
            dialog.requireView().findViewById<TextView>(R.id.jobConfirmationMessage).text.toString())
        // On refusal the screen stays open, so the message can be read.
        assertFalse(screen.isFinishing)
    }
}
