package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.OrderConfirmation
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.careui.views.ViewsAttributeString
import com.drarivia.sdk.models.PaidBasicDetails
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.PaymentRoutes

/** The checkout a caregiver reaches from the paid-basic intro: the plan's order summary, then its purchase with the card on file. */
@RunWith(HostRunner::class)
class BillingInformationTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanIsSummedUpAndBoughtOnlyOnceTheMemberIsPaid() {
        val member = signIn(server, "ana@example.com", "SITTER")
        member.profile.apply {
            addProperty("firstName", "Ana"); addProperty("lastName", "Ruiz"); addProperty("birthDate", "04/02/1990")
            addProperty("billingZip", "02451")
        }
        val routes = PaymentRoutes.of(server.state())
        routes.paidBasicPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PB-1"); addProperty("pricingPlanFee", 15.0); addProperty("subScriptionPeriod", "1 year")
            addProperty("numberOfMonths", 12); addProperty("fullPlanFee", 15.0); addProperty("pricingSchemeId", "SCHEME-1")
            addProperty("packageTier", "CareCheck")
            addProperty("footerText", "Charged once.")
        }
        // From the intro's continue, as the payments module opens the intro.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentSdkModule().openPaidBasicIntroScreen(host, PaidBasicDetails(true, true, false, 10, null, "Ana", true, false, 15.0), false)
        val intro = Robolectric.buildActivity(PaidBasicIntroActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        intro.findViewById<View>(R.id.continueCta).performClick()
        idleUntil { shadowOf(intro).peekNextStartedActivityForResult() != null }
        val billing = Robolectric.buildActivity(BillingInformation::class.java, shadowOf(intro).nextStartedActivityForResult.intent).setup().get()

        idleUntil { billing.findViewById<View>(R.id.billing_info_layout).visibility == View.VISIBLE }
        val rows = billing.findViewById<LinearLayout>(R.id.payment_summary_row_container)
        assertEquals(listOf("CareCheck $15.00", "Total $15.00"), (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i) as ViewsAttributeString
            row.findViewById<TextView>(R.id.attributeViewStringLabel).text.toString() + " " +
                row.findViewById<TextView>(R.id.attributeViewStringValue).text.toString()
        })
        assertEquals("Charged once.", billing.findViewById<TextView>(R.id.billing_info_footer).text.toString())
        val purchase = billing.findViewById<TextView>(R.id.upgrade_now_button)
        assertEquals("Purchase", purchase.text.toString())
        assertTrue("the card on file is enough", purchase.isEnabled)

        // Nothing is charged here: an unpaid caregiver's purchase is refused and nothing is bought.
        purchase.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Your payment could not be processed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(purchase.isEnabled)
        assertNull(routes.subscriptions[member.id])

        routes.markPaid(member)
        purchase.performClick()
        idleUntil { shadowOf(billing).peekNextStartedActivityForResult() != null }
        val confirmation = shadowOf(billing).nextStartedActivityForResult
        assertEquals(1001, confirmation.requestCode)
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.intent.component!!.className)
        @Suppress("DEPRECATION") val order = confirmation.intent.getSerializableExtra("order_confirmation") as OrderConfirmation
        assertEquals("Card on file", order.paymentLines.single().label)
        assertEquals(Activity.RESULT_OK, shadowOf(billing).resultCode)
        val bought = routes.subscriptions[member.id]!!.single()
        assertEquals("PB-1", bought.get("pricingPlanId").asString)
        assertTrue(bought.get("useCCOnFile").asBoolean)
    }
}
