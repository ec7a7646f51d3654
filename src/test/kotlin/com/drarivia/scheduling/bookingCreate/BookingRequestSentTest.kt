/*
 * Disables notifications through the NotificationManager shadow, then runs the full classic
 * confirmation via requestBooking to get the request-sent Intent. It builds the page from that
 * Intent and checks the message, the permission dialog and the result handed back on OK. The
 * session is signed out in finally.
 */
package com.drarivia.scheduling.bookingCreate

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import no.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BookingRoutes

/**
 * The "request sent" page, as the classic confirmation opens it once the booking is sent: it names the caregiver,
 * hands the booking back on OK, and asks for notifications where they are off.
 */
@RunWith(HostRunner::class)
class BookingRequestSentTest {
    @Test fun namesTheCaregiverAndReturnsTheBooking() {
        val server = startBackend()
        try {
            val ctx = ApplicationProvider.getApplicationContext<Context>()
            // Notifications are turned off before the page is built, so the page sees them off and
            // adds the PermissionDialog.
            shadowOf(ctx.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            val intent = requestBooking(server)
            val screen = Robolectric.buildActivity(BookingRequestSentConfirmationActivity::class.java, intent).setup().get()
            // Idling lets the dialog fragment's pending commit run before the tag lookup.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.getString(R.string.booking_req_sent_message, "Ann"), screen.binding.infoMessage.text.toString())
            // The dialog is looked up by its class's simple name as the fragment tag.
            assertNotNull(screen.supportFragmentManager.findFragmentByTag(PermissionDialog::class.java.simpleName))

            screen.binding.viewMessage.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The booking is looked up by the id handed back in the result; !! fails if the server
            // holds no booking under it.
            val booking = BookingRoutes.of(server.state()).booking(shadowOf(screen).resultIntent.getStringExtra("bookingId")!!)!!
            assertEquals(booking.get("providerId").asString, shadowOf(screen).resultIntent.getStringExtra("providerId"))
        } finally {
            signOut(server)
        }
    }
}
