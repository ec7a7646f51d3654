/*
 * Sends a real request through the app, builds the sent page from the Intent the preview started,
 * and checks where its two buttons lead. The page's source must be BookNow with the sitter's
 * identifier, so the preview passes on which sitter was booked.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.sendSitterRequest
import com.drarivia.sdk.experience.SchedulerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The sitter request's sent page, as the preview opens it once the request is sent: booking safety opens the FAQs, OK closes it. */
@RunWith(HostRunner::class)
class LeadRequestSentTest {
    @Test fun opensTheSafetyFaqsThenCloses() {
        val server = startBackend()
        try {
            val sent = sendSitterRequest(server)
            val screen = Robolectric.buildActivity(HooplaLeadRequestSentActivity::class.java, sent.sentPage).setup().get()
            // The identifier, not the member id, is what the BookNow source carries.
            assertEquals(SchedulerInterface.OTCSource.BookNow(sent.sitter.identifier), screen.otcSource)

            screen.binding.tvBookingSafety.performClick()
            val faq = shadowOf(screen).nextStartedActivity
            // The FAQs open as an ACTION_VIEW Intent on the booking_faq_url string.
            assertEquals(Intent.ACTION_VIEW to screen.getString(R.string.booking_faq_url), faq.action to faq.dataString)

            screen.binding.btnOk.performClick()
            // No idle is needed: OK finishes the page during its click.
            assertTrue(screen.isFinishing)
        } finally {
            signOut(server)
        }
    }
}
