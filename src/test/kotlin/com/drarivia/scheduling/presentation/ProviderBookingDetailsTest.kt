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
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After fun tearDown() = server.stop()

    private fun booking(): String = BookingRoutes.of(server.state()).add(JsonParser.parseString(
        """{"providerId":9,"startTime":"2030-03-05T09:00","endTime":"2030-03-05T13:30"}""").asJsonObject
    ).get("bookingId").asString

    @Test fun showsTheBookingTheServerKeeps() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderBookingDetailsActivity::class.java)
            .putExtra("intent_extra_booking_id", booking())
        val screen = Robolectric.buildActivity(ProviderBookingDetailsActivity::class.java, intent).setup().get()
        val time = screen.findViewById<TextView>(R.id.bookingTime)
        idleUntil { time.text.isNotEmpty() }
        assertEquals("REQUESTED", screen.findViewById<TextView>(R.id.bookingStatus).text.toString())
        assertEquals("Tue, Mar 05", screen.findViewById<TextView>(R.id.bookingDate).text.toString())
        assertEquals("9:00 AM - 1:30 PM", time.text.toString())
    }

    @Test fun confirmingTheJobConfirmsTheBookingAndCloses() {
        val id = booking()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderJobConfirmationActivity::class.java)
            .putExtra("intent_extra_booking_id", id)
        val screen = Robolectric.buildActivity(ProviderJobConfirmationActivity::class.java, intent).setup().get()
        val dialog = screen.supportFragmentManager
            .findFragmentByTag(JobConfirmationDialogFragment::class.simpleName) as JobConfirmationDialogFragment
        val time = dialog.requireView().findViewById<TextView>(R.id.jobConfirmationTime)
        idleUntil { time.text.isNotEmpty() }
        assertEquals("Tue, Mar 05\n9:00 AM - 1:30 PM", time.text.toString())

        dialog.requireView().findViewById<TextView>(R.id.jobConfirmationCta).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("CONFIRMED", BookingRoutes.of(server.state()).booking(id)!!.get("status").asString)
    }
}
