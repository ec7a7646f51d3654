package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.sdk.experience.SchedulerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The sitter request's sent page, as the preview opens it: booking safety opens the FAQs, OK closes it. */
@RunWith(HostRunner::class)
class LeadRequestSentTest {
    @Test fun opensTheSafetyFaqsThenCloses() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaLeadRequestSentActivity::class.java)
            .putExtra("otc_source", SchedulerInterface.OTCSource.BookNow("p-9"))
        val screen = Robolectric.buildActivity(HooplaLeadRequestSentActivity::class.java, intent).setup().get()
        assertEquals(SchedulerInterface.OTCSource.BookNow("p-9"), screen.otcSource)

        screen.binding.tvBookingSafety.performClick()
        val faq = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to screen.getString(R.string.booking_faq_url), faq.action to faq.dataString)

        screen.binding.btnOk.performClick()
        assertTrue(screen.isFinishing)
    }
}
