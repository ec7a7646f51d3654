package com.drarivia.scheduling.bookingCreate

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import no.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The "request sent" page names the caregiver, hands the booking back on OK, and asks for notifications where they are off. */
@RunWith(HostRunner::class)
class BookingRequestSentTest {
    @Test fun namesTheCaregiverAndReturnsTheBooking() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(ctx.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intent = Intent(ctx, BookingRequestSentConfirmationActivity::class.java)
            .putExtra("bookingId", "5").putExtra("providerId", "9").putExtra("providerName", "Ana")
        val screen = Robolectric.buildActivity(BookingRequestSentConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.booking_req_sent_message, "Ana"), screen.binding.infoMessage.text.toString())
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PermissionDialog::class.java.simpleName))

        screen.binding.viewMessage.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("5" to "9", shadowOf(screen).resultIntent.let { it.getStringExtra("bookingId") to it.getStringExtra("providerId") })
    }
}
