/*
 * Builds the SMS opt-in sent page straight from an Intent with no backend, passing the opt-in
 * state, two providers and the Normal source. A null state gives the default page, whose cancel
 * button shows the success popover; ShowBackButtonToBookings hides the container and leaves OK as
 * the way out. Fragment transactions are committed by idling the main looper before the popover is
 * looked up.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.lead.segments.ProviderDp
import com.drarivia.sdk.experience.SchedulerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The sitter request's sent page with the SMS opt-in, opened as the preview opens it after sending to its sitters. */
@RunWith(HostRunner::class)
class LeadRequestSentOptInTest {
    /**
     * A null state is put as a null extra; the two ProviderDp entries go in as a parcelable list
     * under providers.
     */
    private fun open(state: SMSCommonModel.NotificationsSMSOptInState?) = Robolectric.buildActivity(
        HooplaLeadRequestSentSMSOptInActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HooplaLeadRequestSentSMSOptInActivity::class.java)
            .putExtra("KEY_TYPE_SMS_OPT_IN", state)
            .putParcelableArrayListExtra("providers", arrayListOf(ProviderDp("Ann B.", null), ProviderDp("Rosa M.", null)))
            .putExtra("otc_source", SchedulerInterface.OTCSource.Normal)
    ).setup().get()

    @Test fun namesTheSittersAndOptingInShowsTheSuccessPopover() {
        val screen = open(null)
        // The expected text names Rosa M., the second of the two providers, and covers Ann B. as
        // "the others".
        assertEquals("Your request went to Rosa M. and the others. Get a text when they answer.",
            screen.findViewById<TextView>(R.id.request_sent_opt_in_subheader).text.toString())

        // In the default state btnCancel, not btnOk, opens the popover.
        screen.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName) as SMSOptInPopover
        assertEquals(screen.getString(R.string.sms_optin_title), popover.requireView().findViewById<TextView>(R.id.title).text.toString())
        popover.requireView().findViewById<TextView>(R.id.okCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK closes only the popover; the page stays open.
        assertFalse(popover.isAdded)
        assertFalse(screen.isFinishing)
    }

    @Test fun backToBookingsStateOffersOnlyTheWayBack() {
        val screen = open(SMSCommonModel.NotificationsSMSOptInState.ShowBackButtonToBookings)
        // In this state the container is gone.
        assertEquals(View.GONE, screen.binding.container.visibility)
        screen.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With this state the cancel button adds no popover.
        assertNull(screen.supportFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName))
        screen.binding.btnOk.performClick()
        // No idle is needed: OK finishes the page during its click.
        assertTrue(screen.isFinishing)
    }
}
