/*
 * Walks a caregiver's premium upgrade from the credits screen. The credits screen's upgrade button
 * starts the plan choice, the plan choice starts billing, and billing starts the confirmation,
 * each with request code 4000. Two plans are seeded and drawn as radio buttons; the second is
 * picked, its arguments and order summary are checked, and the purchase is tried first unpaid,
 * then paid. Finally each screen's result is delivered by hand to the screen that started it, so
 * each finishes in turn and credits ends with RESULT_OK.
 */
package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.payments.ui.PurchaseCreditsActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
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

/**
 * A caregiver's premium plan choice, as the credits screen opens it: the plans, the one picked, its billing,
 * a purchase refused while unpaid and kept once paid, and the order confirmation.
 */
@RunWith(HostRunner::class)
class ProviderSelectPlanTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanPickedIsBilledAndBoughtOnlyOnceTheCaregiverIsPaid() {
        val caregiver = signIn(server, "ana@example.com", "SITTER")
        // Each plan's name becomes pricingPlanId in BillingInfoArgs and its id becomes
        // pricingSchemeId. numberOfMonths is sent as a string and billingMonths as an int.
        PaymentRoutes.of(server.state()).premiumPlans += listOf(
            JsonObject().apply { addProperty("id", "SCHEME-1"); addProperty("name", "PREMIUM_1"); addProperty("price", 39.99)
                addProperty("numberOfMonths", "1"); addProperty("billingMonths", 1) },
            JsonObject().apply { addProperty("id", "SCHEME-3"); addProperty("name", "PREMIUM_3"); addProperty("price", 19.0)
                addProperty("numberOfMonths", "3"); addProperty("billingMonths", 3) })
        // Credits can't be bought, so the credits screen offers the upgrade.
        val credits = Robolectric.buildActivity(PurchaseCreditsActivity::class.java).setup().get()
        credits.findViewById<View>(R.id.upgrade_cta).performClick()
        val opened = shadowOf(credits).nextStartedActivityForResult
        assertEquals(4000, opened.requestCode)
        val screen = Robolectric.buildActivity(ProviderSelectPlan::class.java, opened.intent).setup().get()

        val plans = screen.findViewById<LinearLayout>(R.id.pricing_plan_container)
        // The plans load from the backend after setup, so the test waits for both rows before
        // reading the header.
        idleUntil { plans.childCount == 2 }
        // feature 4000 gets the generic header
        assertEquals("Choose your premium plan",
            (screen.findViewById<ViewGroup>(R.id.header_fragment_container).getChildAt(0) as TextView).text.toString())
        // The label joins the months with the price per month at two decimals, so 1 and 39.99 give
        // "1 months, $39.99/month"; the first plan starts checked.
        assertEquals("1 months, $39.99/month", (plans.getChildAt(0) as RadioButton).text.toString())
        assertTrue((plans.getChildAt(0) as RadioButton).isChecked)
        // A whole price drops its decimals in the disclaimer.
        plans.getChildAt(1).performClick()
        // 19.0 is a whole price, so it is written as \$19, and 3 comes from the plan's months.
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
        // numberOfMonths arrives as the Int 3, although the backend sent it as the string "3".
        assertEquals(3, args.numberOfMonths)
        assertEquals(19.0, args.pricingPlanFee, 0.001)

        // Billing sums up the plan picked; the card typed is refused while the caregiver is unpaid, as nothing is charged.
        val checkout = billing(billing.intent)
        assertEquals(listOf("Premium $19.00", "Total $19.00"), checkout.orderSummary())
        // Every field of the checkout form is typed, card included, because this caregiver has no
        // card on file.
        for ((id, text) in listOf(R.id.first_name to "Ana", R.id.last_name to "Ruiz", R.id.credit_card to "4111111111111111",
                R.id.cc_expires to "12/30", R.id.cc_cvv to "123", R.id.cc_zip to "02451", R.id.dob to "04/02/1990")) {
            checkout.findViewById<EditText>(id).setText(text)
        }
        val purchase = checkout.findViewById<TextView>(R.id.upgrade_now_button)
        // The test waits for the purchase button to become enabled after the fields are set.
        idleUntil { purchase.isEnabled }
        purchase.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Your payment could not be processed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        val routes = PaymentRoutes.of(server.state())
        // The refused purchase stores no subscription for the caregiver.
        assertNull(routes.subscriptions[caregiver.id])

        // Once the billing service has charged the caregiver, the plan is kept and its confirmation shown.
        routes.markPaid(caregiver)
        purchase.performClick()
        idleUntil { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        // After the paid purchase there is exactly one subscription, and it is for PREMIUM_3.
        assertEquals("PREMIUM_3", routes.subscriptions[caregiver.id]!!.single().get("pricingPlanId").asString)
        val confirmed = shadowOf(checkout).nextStartedActivityForResult
        assertEquals(4000, confirmed.requestCode)
        val confirmation = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, confirmed.intent).setup().get()
        // The confirmation adds a card row for the same $19.00 after the plan row and the total.
        assertEquals(listOf("Premium $19.00", "Total $19.00", "Card $19.00"), summaryRows(confirmation.findViewById(R.id.payment_summary_row_container)))

        // Its continue (100) closes billing, the choice closes with it, and so does the credits screen.
        confirmation.findViewById<View>(R.id.continue_button).performClick()
        // Delivering the confirmation's result finishes billing, billing's result finishes the
        // plan choice, and that result finishes credits, in this order.
        shadowOf(checkout).receiveResult(confirmed.intent, shadowOf(confirmation).resultCode, null)
        assertTrue(checkout.isFinishing)
        shadowOf(screen).receiveResult(billing.intent, shadowOf(checkout).resultCode, null)
        assertTrue(screen.isFinishing)
        shadowOf(credits).receiveResult(opened.intent, shadowOf(screen).resultCode, null)
        assertTrue(credits.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(credits).resultCode)
    }
}
