/*
 * Opens the seeker's upgrade offer the way the background check request-sent screen does, and
 * checks what a member with no offer on the stub sees. The private helper builds the request-sent
 * screen with a name and a check result, and taps its OK button. It then builds the offer screen
 * from the intent that button started for a result. The test signs in before calling the helper,
 * so the offer screen is set up with that member's session.
 */
package com.drarivia.payments.ui.upgrade

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.safety.hoopla.bgc.HooplaBgcSuccessActivity
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The seeker's upgrade offer, with no offer on the server for the member. */
@RunWith(HostRunner::class)
class SeekerUpgradeOfferTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /** Opened from the request-sent screen as it opens it. */
    private fun openFromRequestSent(): SeekerUpgradeOfferActivity {
        val result = BackgroundCheckViewRequestResult(emptyList(), false, 5L, "UNLIMITED_BGC")
        val sent = Robolectric.buildActivity(HooplaBgcSuccessActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSuccessActivity::class.java)
                .putExtra("provider_name", "Dana").putExtra("bgc_result", result)).setup().get()
        // The OK button is what starts the offer screen, which is read from the host's next
        // started-for-result intent.
        sent.findViewById<View>(R.id.okCta).performClick()
        val offer = shadowOf(sent).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SeekerUpgradeOfferActivity::class.java, offer).setup().get()
    }

    /** Without an offer for the member the server's message is shown and the offer stays hidden. */
    @Test fun noOfferShowsTheServersMessage() {
        signIn(server, "sam@example.com", "SEEKER")
        val screen = openFromRequestSent()
        // The dialog may not exist yet, so the condition reads it with a safe call and compares
        // the result to true.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("There is no offer for you right now.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The offer's scroll view is GONE, so nothing of an offer shows beside the message.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.seeker_upgrade_offer_scroll_view).visibility)
    }
}
