/*
 * Opens the CareCheck introduction as a hard gate for a signed-in caregiver. It builds the
 * paid-basic intro from the intent CareCheck starts for result, so the intro gets exactly the
 * extras CareCheck sends. The plan list is mutable backend state: clearing it after the intro has
 * opened makes continue find no plan, which must show a dialog and start nothing.
 */
package com.drarivia.payments.ui.paidbasic

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.PaymentRoutes

/** The paid-basic intro, as a hard-gated CareCheck opens it: its own copy, back kept, and a plan no longer for sale told. */
@RunWith(HostRunner::class)
class PaidBasicIntroTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aHardGateKeepsTheCaregiverAndNoPlanOnOfferIsTold() {
        signIn(server, "bo@example.com", "SITTER")
        val routes = PaymentRoutes.of(server.state())
        // The fee of 15.0 appears as \$15 in the description, without decimals.
        routes.paidBasicPlans += JsonObject().apply { addProperty("pricingPlanId", "PB-1"); addProperty("pricingPlanFee", 15.0) }
        val careCheck = Robolectric.buildActivity(CareCheckIntroductionActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CareCheckIntroductionActivity::class.java).putExtra("hardGate", true)).setup().get()
        // CareCheck starts the intro only after its own loading, so the test waits until an
        // activity has been started.
        idleUntil { shadowOf(careCheck).peekNextStartedActivityForResult() != null }
        val screen = Robolectric.buildActivity(PaidBasicIntroActivity::class.java, shadowOf(careCheck).nextStartedActivityForResult.intent)
            .setup().get()
        assertEquals("Renew your CareCheck to keep using the app", screen.findViewById<TextView>(R.id.hardGateTitle).text.toString())
        assertEquals("Your CareCheck has expired. Renew it for \$15 to keep applying to jobs.",
            screen.findViewById<TextView>(R.id.pricingDescription).text.toString())
        // With hardGate set, pressing back does not finish the intro.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        // The plan is taken off sale meanwhile.
        routes.paidBasicPlans.clear()
        // The no-plan dialog appears after the list was cleared, so continue looks the plans up
        // again at click time.
        screen.findViewById<TextView>(R.id.continueCta).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("There is no plan to buy for this account.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // When there is no plan, no checkout is started.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())
    }
}
