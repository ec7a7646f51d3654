package com.drarivia.scheduling.lead.provider

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The provider's lead-accepted page: it names the job owner awaited, and its opt-in shows the success popover; handed the back-to-bookings state it offers only the way back. */
@RunWith(HostRunner::class)
class ProviderLeadOptInTest {
    private fun open(intent: Intent.() -> Unit) = Robolectric.buildActivity(HooplaProviderLeadInvitationOptInActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HooplaProviderLeadInvitationOptInActivity::class.java).apply(intent)).setup().get()

    @Test fun optingInShowsTheSuccessPopover() {
        val screen = open { putExtra("KEY_TYPE_SEEKER_NAME", "Dana") }
        assertEquals("Waiting for Dana to confirm the job", screen.binding.requestSentOptInSubheader.text.toString())

        screen.binding.requestSentOptInCta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName) as SMSOptInPopover
        assertEquals(screen.getString(R.string.sms_optin_title), popover.requireView().findViewById<TextView>(R.id.title).text.toString())
        popover.requireView().findViewById<TextView>(R.id.okCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!popover.isAdded)
    }

    @Test fun backToBookingsStateHidesTheOptIn() {
        val screen = open { putExtra("KEY_TYPE_SMS_OPT_IN", SMSCommonModel.NotificationsSMSOptInState.ShowBackButtonToBookings) }
        assertEquals(View.GONE, screen.binding.requestSentOptInCardOrganizer.visibility)
        screen.binding.requestSentOptInCta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName))
        screen.binding.requestSentOptInCtaGoBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
