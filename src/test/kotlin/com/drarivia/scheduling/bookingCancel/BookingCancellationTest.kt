/*
 * Opens the booking cancellation screen directly with an Intent for booking "404", which the fresh
 * stub backend does not hold, and checks the error toast. The session is set to a sitter before
 * each test, and the screen is expected to stay open.
 */
package com.drarivia.scheduling.bookingCancel

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.scheduling.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/** The booking cancellation of a booking the server does not know shows the app's message and stays open. */
@RunWith(HostRunner::class)
class BookingCancellationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        // Each test gets its own backend, stopped in tearDown.
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = server.stop()

    @Test fun aBookingTheServerDoesNotKnowShowsTheAppsMessage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BookingCancellationActivity::class.java)
            .putExtra("bookingId", "404").putExtra("bookingStatus", BookingStatus.CONFIRMED).putExtra("otherMemberName", "Ana")
        val screen = Robolectric.buildActivity(BookingCancellationActivity::class.java, intent).setup().get()
        screen.binding.cancelReqCta.performClick()
        // The toast only appears after the request comes back, so the test waits for any toast
        // before comparing its text.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.cancel_booking_error), ShadowToast.getTextOfLatestToast())
        // Staying unfinished shows that the failure leaves the member on the screen to retry.
        assertFalse(screen.isFinishing)
    }
}
