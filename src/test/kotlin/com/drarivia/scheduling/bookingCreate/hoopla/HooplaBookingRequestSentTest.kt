/*
 * Builds the request-sent page straight from an intent with a booking id, caregiver id and name.
 * It then clicks the report, FAQ and close controls in turn and checks what each one starts or
 * does.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.scheduling.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Hoopla "request sent" page names the caregiver; its report link reports the caregiver about the booking, FAQ opens the safety page, close closes. */
@RunWith(HostRunner::class)
class HooplaBookingRequestSentTest {
    @Test fun namesTheCaregiverAndReportsThem() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBookingRequestSentConfirmationActivity::class.java)
            .putExtra("bookingId", "b-7").putExtra("providerId", "42").putExtra("providerName", "Ana")
        val screen = Robolectric.buildActivity(HooplaBookingRequestSentConfirmationActivity::class.java, intent).setup().get()
        // The message is compared with the string resource formatted with the name, not with fixed
        // text.
        assertEquals(screen.getString(R.string.booking_req_sent_message, "Ana"), screen.findViewById<TextView>(R.id.infoMessage).text.toString())

        screen.findViewById<TextView>(R.id.reportCta).performClick()
        val report = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseTypeActivity::class.java.name, report.component!!.className)
        // The caregiver id arrives as the string "42" but is reported as the number 42;
        // getLongExtra's default 0 would show if the id were missing.
        assertEquals("b-7" to 42L, report.getStringExtra("ContentId") to report.getLongExtra("ReportedMemberId", 0))

        screen.findViewById<TextView>(R.id.bookingFaq).performClick()
        // FAQ starts an intent whose data is the FAQ URL resource.
        assertEquals(screen.getString(R.string.booking_faq_url), shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<android.view.View>(R.id.closeButton).performClick()
        assertTrue(screen.isFinishing)
    }
}
