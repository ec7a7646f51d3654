/*
 * Exercises the caregiver's rate card against the stub backend: the premium plans it lists, the
 * billing screen started when a plan is tapped, the premium panel the link toggles, and the
 * message a member who is already premium gets. Each test signs in as a sitter before open builds
 * the card from a bare intent, so the card loads for that member.
 */
package com.drarivia.payments.ui.upgradev2

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.payments.ui.upgrade.BillingInfoArgs
import com.drarivia.payments.ui.upgrade.BillingInformation
import com.drarivia.payments.ui.upgrade.billing
import com.drarivia.payments.ui.upgrade.orderSummary
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PaymentRoutes

/** The caregiver's rate card: its premium plans from the server, the billing of the plan tapped, and the premium panel. */
@RunWith(HostRunner::class)
class ProviderRateCardTest {
    private val server = startBackend()

    /**
     * Clears the session held by SessionState by hand, both member type and token, then stops this
     * test's server.
     */
    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        server.stop()
    }

    /**
     * The intent carries no extras, so what the card shows comes from the signed-in member and the
     * stub's plans.
     */
    private fun open() = Robolectric.buildActivity(ProviderRateCardV2::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ProviderRateCardV2::class.java)).setup().get()

    @Test fun thePlanTappedGoesToBillingAndThePremiumPanelOpensAndCloses() {
        signIn(server, "ana@example.com", "SITTER")
        // As the asserts below check, name becomes pricingPlanId and id becomes pricingSchemeId in
        // the billing arguments.
        PaymentRoutes.of(server.state()).premiumPlans += JsonObject().apply {
            addProperty("id", "SCHEME-3"); addProperty("name", "PREMIUM_3"); addProperty("price", 19.0)
            addProperty("numberOfMonths", "3"); addProperty("billingMonths", 3)
        }
        val card = open()
        val plans = card.findViewById<LinearLayout>(R.id.rate_card_plans)
        idleUntil { plans.childCount == 1 }
        assertEquals("every 3 months", plans.getChildAt(0).findViewById<TextView>(R.id.duration).text.toString())
        // The price 19.0 is shown with two decimals as a monthly rate.
        assertEquals("$19.00/month", plans.getChildAt(0).findViewById<TextView>(R.id.plan_rate).text.toString())

        plans.getChildAt(0).performClick()
        val billing = shadowOf(card).nextStartedActivityForResult
        // Only the target class is checked here; no request code is asserted for this start.
        assertEquals(BillingInformation::class.java.name, billing.intent.component!!.className)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals("PREMIUM_3", args.pricingPlanId)
        assertEquals("SCHEME-3", args.pricingSchemeId)
        assertEquals(3, args.numberOfMonths)
        assertEquals(listOf("Premium $19.00", "Total $19.00"), billing(billing.intent).orderSummary())

        // The first tap adds a fragment tagged premium and sets the title to Premium. The second
        // tap removes it and restores Upgrade to Premium, so the link toggles the panel.
        card.findViewById<TextView>(R.id.premium_link).performClick()
        idleUntil { card.supportFragmentManager.findFragmentByTag("premium")?.view != null }
        assertEquals("Premium", card.title.toString())
        card.findViewById<TextView>(R.id.premium_link).performClick()
        idleUntil { card.supportFragmentManager.findFragmentByTag("premium") == null }
        assertEquals("Upgrade to Premium", card.title.toString())
    }

    @Test fun aPremiumMemberIsShownTheServersMessage() {
        // signIn returns the member, whose subscription type is set to PREMIUM before the card is
        // opened.
        signIn(server, "ana@example.com", "SITTER").subscriptionType = "PREMIUM"
        val card = open()
        // The message is read from the latest dialog's android.R.id.message view, which exists
        // only once that dialog is built.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        assertEquals("There is no plan to buy for this account.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // No plan rows are added for a premium member.
        assertEquals(0, card.findViewById<LinearLayout>(R.id.rate_card_plans).childCount)
    }
}
