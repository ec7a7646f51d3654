package com.drarivia.payments.ui.upgrade

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.prematch.ui.payfi.UpgradeOrPurchaseCreditsTriageActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** A caregiver's premium plan choice, as the upgrade-or-credits triage opens it: the plans, the one picked, and billing for it. */
@RunWith(HostRunner::class)
class ProviderSelectPlanTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanPickedGoesToBillingWithTheFeature() {
        signIn(server, "ana@example.com", "SITTER")
        PaymentRoutes.of(server.state()).premiumPlans += listOf(
            JsonObject().apply { addProperty("id", "SCHEME-1"); addProperty("name", "PREMIUM_1"); addProperty("price", 39.99)
                addProperty("numberOfMonths", "1"); addProperty("billingMonths", 1) },
            JsonObject().apply { addProperty("id", "SCHEME-3"); addProperty("name", "PREMIUM_3"); addProperty("price", 19.0)
                addProperty("numberOfMonths", "3"); addProperty("billingMonths", 3) })
        val triage = Robolectric.buildActivity(UpgradeOrPurchaseCreditsTriageActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), UpgradeOrPurchaseCreditsTriageActivity::class.java)).setup().get()
        triage.findViewById<View>(R.id.upgrade_cta).performClick()
        val opened = shadowOf(triage).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(ProviderSelectPlan::class.java, opened.intent).setup().get()

        val plans = screen.findViewById<LinearLayout>(R.id.pricing_plan_container)
        idleUntil { plans.childCount == 2 }
        // feature 4000 gets the generic header
        assertEquals("Choose your premium plan",
            (screen.findViewById<ViewGroup>(R.id.header_fragment_container).getChildAt(0) as TextView).text.toString())
        assertEquals("1 months, $39.99/month", (plans.getChildAt(0) as RadioButton).text.toString())
        assertTrue((plans.getChildAt(0) as RadioButton).isChecked)
        // A whole price drops its decimals in the disclaimer.
        plans.getChildAt(1).performClick()
        assertEquals("Your plan is \$19 a month for 3 months, billed until you cancel.",
            screen.findViewById<TextView>(R.id.disclaimer_text).text.toString())

        screen.findViewById<View>(R.id.cta).performClick()
        val billing = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4000, billing.requestCode)
        assertEquals(BillingInformation::class.java.name, billing.intent.component!!.className)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals("PREMIUM_3", args.pricingPlanId)
        assertEquals("SCHEME-3", args.pricingSchemeId)
        assertEquals(4000, args.featureSelected)
        assertEquals(3, args.numberOfMonths)
        assertEquals(19.0, args.pricingPlanFee, 0.001)

        // The bought plan's confirmation ends the choice with 100, for the triage.
        shadowOf(screen).receiveResult(billing.intent, 100, null)
        assertTrue(screen.isFinishing)
        assertEquals(100, shadowOf(screen).resultCode)
    }
}
