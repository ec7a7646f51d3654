package com.drarivia.payments.ui.paidbasic

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.upgrade.BillingInfoArgs
import com.drarivia.payments.ui.upgrade.BillingType
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.models.PaidBasicDetails
import com.drarivia.sdk.careui.views.WebViewActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.PaymentRoutes

/** The paid-basic intro, as the payments module opens it for a CareCheck: its copy, then continue leads to billing for the plan on offer. */
@RunWith(HostRunner::class)
class PaidBasicIntroTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    private fun open(hardGate: Boolean): PaidBasicIntroActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val details = PaidBasicDetails(true, true, false, 10, null, "Ana", true, false, 15.0)
        PaymentSdkModule().openPaidBasicIntroScreen(host, details, hardGate)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1002, started.requestCode)
        return Robolectric.buildActivity(PaidBasicIntroActivity::class.java, started.intent).setup().get()
    }

    @Test fun continueOpensBillingForThePlanOnOfferAndItsPurchaseClosesTheIntro() {
        signIn(server, "ana@example.com", "SITTER")
        PaymentRoutes.of(server.state()).paidBasicPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PB-1"); addProperty("pricingPlanFee", 15.0); addProperty("subScriptionPeriod", "1 year")
            addProperty("numberOfMonths", 12); addProperty("fullPlanFee", 15.0); addProperty("pricingSchemeId", "SCHEME-1")
            addProperty("packageTier", "PAID_BASIC")
        }
        val screen = open(hardGate = false)
        assertEquals("Get CareCheck and stand out to families", screen.findViewById<TextView>(R.id.hardGateTitle).text.toString())
        assertEquals("For a one-time fee of \$15 we run your CareCheck, on top of your current benefits.",
            screen.findViewById<TextView>(R.id.pricingDescription).text.toString())

        val description = screen.findViewById<TextView>(R.id.pricingDescription)
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
        val benefits = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(WebViewActivity::class.java.name, benefits.component!!.className)
        assertEquals("current benefits", benefits.getStringExtra("ActivityTitleString"))

        screen.findViewById<TextView>(R.id.continueCta).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val billing = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1001, billing.requestCode)
        assertEquals("com.drarivia.payments.ui.upgrade.BillingInformation", billing.intent.component!!.className)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals(BillingType.PAID_BASIC, args.billingType)
        assertEquals("PB-1", args.pricingPlanId)
        assertEquals("SCHEME-1", args.pricingSchemeId)
        assertTrue(args.hasCardOnFile)

        shadowOf(screen).receiveResult(billing.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
        assertEquals(7000, shadowOf(screen).resultCode)
    }

    /** A hard gate shows its own copy and keeps back from leaving; with no plan on offer continue shows the server's message. */
    @Test fun aHardGateKeepsTheCaregiverAndNoPlanOnOfferIsTold() {
        signIn(server, "bo@example.com", "SITTER")
        val screen = open(hardGate = true)
        assertEquals("Renew your CareCheck to keep using the app", screen.findViewById<TextView>(R.id.hardGateTitle).text.toString())
        assertEquals("Your CareCheck has expired. Renew it for \$15 to keep applying to jobs.",
            screen.findViewById<TextView>(R.id.pricingDescription).text.toString())
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        screen.findViewById<TextView>(R.id.continueCta).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("There is no plan to buy for this account.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())
    }
}
