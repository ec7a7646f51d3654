/*
 * Hosts the SMS opt-in popover on a request-sent activity built by Robolectric, then checks what a
 * fatal-error argument does to the popover. The host is built first because the popover needs its
 * fragment manager. The main looper is then drained so the show transaction commits and the
 * popover's view exists before it is read.
 */
package com.drarivia.scheduling.lead.common

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentActivity
import com.drarivia.sdk.experience.SchedulerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The SMS opt-in popover over the request-sent page: a fatal error swaps in the app's error text. */
@RunWith(HostRunner::class)
class SmsOptInPopoverTest {
    /**
     * setup() takes the activity through create, start and resume; the BookNow source with "p-9"
     * is the only extra it gets.
     */
    private fun host() = Robolectric.buildActivity(HooplaLeadRequestSentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HooplaLeadRequestSentActivity::class.java)
            .putExtra("otc_source", SchedulerInterface.OTCSource.BookNow("p-9"))).setup().get()

    @Test fun aFatalErrorShowsTheAppsErrorText() {
        val screen = host()
        // The error type reaches the popover only through its arguments bundle under
        // KEY_SHOW_ERROR_LAYOUT, set before show so it is there when the fragment builds its view.
        val popover = SMSOptInPopover().apply { arguments = bundleOf("KEY_SHOW_ERROR_LAYOUT" to SMSOptInPopover.SmsOptInType.ShowFatalError) }
        popover.show(screen.supportFragmentManager, "optIn")
        // show() only queues a transaction; idling the main looper commits it, so requireView()
        // below does not throw.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popover.isCancelable)
        val view = popover.requireView()
        // Title and description are compared as one list in that order, so a failure shows both
        // texts at once.
        assertEquals(listOf(screen.getString(R.string.error), screen.getString(R.string.graphql_response_error)),
            listOf(R.id.title, R.id.desc).map { view.findViewById<TextView>(it).text.toString() })
    }
}
