/*
 * Runs the whole path in one test: the app sends the family's request, the invitation screen is
 * opened with proceedToAcceptOTC so it answers without a tap and finishes, and the Intent it
 * starts builds the opt-in page. The opt-in button's popover is then shown and dismissed through
 * OK. signOut sits in finally, so a failed assertion still signs out of the server.
 */
package com.drarivia.scheduling.lead.provider

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.lead.invitationId
import com.drarivia.scheduling.lead.sendSitterRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The provider's lead-accepted page, as the invitation's accept opens it: it names the family awaited, and its opt-in shows the success popover. */
@RunWith(HostRunner::class)
class ProviderLeadOptInTest {
    @Test fun optingInShowsTheSuccessPopover() {
        val server = startBackend()
        try {
            // No signInAgain runs here, unlike invitation() in ProviderLeadInvitationTest.
            val id = invitationId(server, sendSitterRequest(server).jobId)
            val invitation = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
                ProviderLeadInvitationActivity::class.java).putExtra("invitation_id", id).putExtra("proceedToAcceptOTC", true)).setup().get()
            // With proceedToAcceptOTC no click is made; finishing marks that the accept has been
            // answered.
            idleUntil { invitation.isFinishing }
            val screen = Robolectric.buildActivity(HooplaProviderLeadInvitationOptInActivity::class.java,
                shadowOf(invitation).nextStartedActivity).setup().get()
            // "Mia" is the first name familyWithASitter gives the family.
            assertEquals("Waiting for Mia to confirm the job", screen.binding.requestSentOptInSubheader.text.toString())

            screen.binding.requestSentOptInCta.performClick()
            // The popover is added by a fragment transaction; idling commits it before it is
            // looked up by its class's simple name.
            shadowOf(Looper.getMainLooper()).idle()
            val popover = screen.supportFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName) as SMSOptInPopover
            assertEquals(screen.getString(R.string.sms_optin_title), popover.requireView().findViewById<TextView>(R.id.title).text.toString())
            popover.requireView().findViewById<TextView>(R.id.okCta).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // OK dismisses the popover; after idling it is no longer added.
            assertTrue(!popover.isAdded)
        } finally {
            signOut(server)
        }
    }
}
