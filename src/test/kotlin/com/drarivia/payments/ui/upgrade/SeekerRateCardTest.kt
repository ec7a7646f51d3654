/*
 * Drives the seeker's rate card end to end against the stub backend. One plan is put on the
 * server, and the card is started through its start helper with a request code. The test then
 * builds the card from the intent that start handed to the host. Tapping the plan's row starts
 * billing, whose arguments and order summary are read through the helpers in SeekerPlans.kt. The
 * server belongs to the test instance, and sign-out after each test is tied to it.
 */
package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** The seeker's rate card, as start opens it for a feature: its plans, and the billing of the one tapped. */
@RunWith(HostRunner::class)
class SeekerRateCardTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanTappedIsBilledForTheFeature() {
        signIn(server, "kim@example.com", "SEEKER")
        // Appended before the card is built, so the card's list holds this single plan and the
        // wait for one row can end.
        PaymentRoutes.of(server.state()).seekerPremiumPlans += seekerPlan("P3", 25.5, "3", "$25.50", true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeekerRateCardActivity.start(host, 1000)
        // Robolectric hands back and consumes the intent start sent to the host, with the request
        // code it was given.
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(1000, opened.requestCode)
        val card = Robolectric.buildActivity(SeekerRateCardActivity::class.java, opened.intent).setup().get()
        val plans = card.findViewById<LinearLayout>(R.id.rate_card_plans)
        idleUntil { plans.childCount == 1 }
        assertEquals("3 months", plans.getChildAt(0).findViewById<TextView>(R.id.duration).text.toString())
        assertEquals("All subscriptions renew automatically until you cancel.",
            card.findViewById<TextView>(R.id.disclaimer_title).text.toString())

        plans.getChildAt(0).performClick()
        val billing = shadowOf(card).nextStartedActivityForResult
        // The card passes the request code it was started with, 1000, on to the billing screen.
        assertEquals(1000, billing.requestCode)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals("P3", args.pricingPlanId)
        // Each row is a label and a value joined by a space, and one plan gives the same amount
        // for Premium and Total.
        assertEquals(listOf("Premium $25.50", "Total $25.50"), billing(billing.intent).orderSummary())
    }
}
