/*
 * Walks a caregiver through the premium offer, the screening plan and its checkout, using plans,
 * promo codes and subscriptions seeded in the stub's PaymentRoutes. Each screen is built from the
 * intent the one before it started, and idleUntil waits for text that arrives after asynchronous
 * loads. The purchase is refused while the member is unpaid and accepted after routes.markPaid;
 * the kept subscription then records the plan, the scheme and the promo code. A second test checks
 * that the expiration field rejects "1230" before anything is bought, while a one-word name on the
 * card goes through. tearDown resets the shared session fields the tests change and stops the
 * server.
 */
package com.drarivia.payments.ui.hoopla

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.signIn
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PaymentRoutes

/**
 * A caregiver's plan offers at enrollment: the premium offer skipped to the screening plan, its checkout with the plan's
 * price lines, and the purchase, which the server refuses while the member is unpaid and keeps once a test marked it paid.
 */
@RunWith(HostRunner::class)
class ProviderPlanCheckoutTest {
    private val server = startBackend()
    private val session = SessionState.getInstance() as SessionState
    /**
     * The date of birth is read when the instance is built, before a test changes it, so tearDown
     * can put it back.
     */
    private val dateOfBirth = session.dateOfBirth

    @After fun tearDown() {
        session.memberType = ""
        session.authToken = null
        session.dateOfBirth = dateOfBirth
        server.stop()
    }

    @Test fun theScreeningPlanIsBoughtOnlyOnceTheMemberIsPaid() {
        val member = signIn(server, "ana@example.com", "SITTER")
        session.dateOfBirth = "04/02/1990"
        val routes = PaymentRoutes.of(server.state())
        routes.premiumPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PREM-1"); addProperty("pricingSchemeId", "SCHEME-P"); addProperty("pricingPlanFee", 29.99)
        }
        routes.paidBasicPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PB-1"); addProperty("pricingSchemeId", "SCHEME-1"); addProperty("pricingPlanFee", 15.0)
            addProperty("packageTier", "Screening"); addProperty("footerText", "Charged once a year.")
        }

        val premium = Robolectric.buildActivity(ProviderPremiumActivity::class.java).setup().get()
        idleUntil { premium.findViewById<TextView>(R.id.textPrice).text.isNotEmpty() }
        // The premium fee of 29.99 is shown as "$29.99/month".
        assertEquals("$29.99/month", premium.findViewById<TextView>(R.id.textPrice).text.toString())
        premium.findViewById<View>(R.id.linkButtonSkip).performClick()
        // Skipping premium starts the screening plan screen, which the test then builds from that
        // intent.
        val toScreening = shadowOf(premium).nextStartedActivity
        assertEquals(ProviderGetScreeningPlanActivity::class.java.name, toScreening.component!!.className)

        val screening = Robolectric.buildActivity(ProviderGetScreeningPlanActivity::class.java, toScreening).setup().get()
        idleUntil { screening.findViewById<TextView>(R.id.textPrice).text.isNotEmpty() &&
            screening.findViewById<TextView>(R.id.linkButtonGetPremium).text.isNotEmpty() }
        // The paid basic fee of 15.0 is shown as "$15.00/year", and the premium link reuses the
        // 29.99 fee.
        assertEquals("$15.00/year", screening.findViewById<TextView>(R.id.textPrice).text.toString())
        assertEquals("Or go premium for $29.99/month", screening.findViewById<TextView>(R.id.linkButtonGetPremium).text.toString())
        screening.findViewById<View>(R.id.buttonContinue).performClick()
        val toCheckout = shadowOf(screening).nextStartedActivity
        assertEquals(ProviderCheckoutActivity::class.java.name, toCheckout.component!!.className)
        // The plan and scheme ids travel as extras, and they are what the checkout sends with the
        // purchase.
        assertEquals("PB-1", toCheckout.getStringExtra(ProviderCheckoutActivity.EXTRA_PRICING_PLAN_ID))
        assertEquals("SCHEME-1", toCheckout.getStringExtra(ProviderCheckoutActivity.EXTRA_PRICING_SCHEME_ID))

        val checkout = Robolectric.buildActivity(ProviderCheckoutActivity::class.java, toCheckout).setup().get()
        val rows = checkout.findViewById<LinearLayout>(R.id.linearOrderItems)
        idleUntil { rows.childCount > 0 }
        // The first order row has the plan's packageTier as its label and its fee as its value,
        // and with one row the total equals that fee.
        assertEquals("Screening", rows.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())
        assertEquals("$15.00", rows.getChildAt(0).findViewById<TextView>(R.id.value).text.toString())
        assertEquals("$15.00", checkout.findViewById<TextView>(R.id.textOrderTotal).text.toString())
        assertEquals("Charged once a year.", checkout.findViewById<TextView>(R.id.textDisclaimer).text.toString())

        // A promo code the server takes: its discount is listed and taken off the total, and the promo block shows it entered.
        routes.promoCodes["SAVE5"] = 5.0
        // Tapping the redeem text brings up the promo input, and once the code is accepted that
        // text is hidden.
        checkout.findViewById<View>(R.id.textRedeemCode).performClick()
        checkout.findViewById<CareTextInput>(R.id.textInputPromoCode).textInputEditText.setText("SAVE5")
        checkout.findViewById<View>(R.id.buttonApplyCode).performClick()
        idleUntil { checkout.findViewById<View>(R.id.linearCodeEntered).visibility == View.VISIBLE }
        assertEquals(View.GONE, checkout.findViewById<View>(R.id.textRedeemCode).visibility)
        assertEquals("- $5.00", rows.getChildAt(1).findViewById<TextView>(R.id.value).text.toString())
        // The discount is the second row, shown as "- $5.00", and the total is 15.00 - 5.00 =
        // 10.00.
        assertEquals("$10.00", checkout.findViewById<TextView>(R.id.textOrderTotal).text.toString())

        checkout.findViewById<CareTextInput>(R.id.textInputNameOnCard).text = "Ana Ruiz"
        checkout.findViewById<CareTextInput>(R.id.textInputCreditCard).text = "4111111111111111"
        checkout.findViewById<CareTextInput>(R.id.textInputExpirationDate).text = "12/30"
        checkout.findViewById<CareTextInput>(R.id.textInputCVV).text = "123"
        checkout.findViewById<CareTextInput>(R.id.textInputZip).text = "02451"

        // Nothing is charged here: an unpaid caregiver's purchase is refused with the server's message, and nothing is bought.
        val buy = checkout.findViewById<View>(R.id.buttonContinue)
        buy.performClick()
        // The refusal arrives asynchronously as a dialog. The safe calls let the wait run while no
        // dialog or message exists yet.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        assertEquals("Your payment could not be processed.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The button stays enabled after a refusal, and the test uses it to try again.
        assertTrue(buy.isEnabled)
        assertNull(routes.subscriptions[member.id])
        assertFalse(checkout.isFinishing)

        // markPaid makes the stub accept the same purchase. The form is not filled in again, so
        // the card and promo code already entered are sent again.
        routes.markPaid(member)
        buy.performClick()
        idleUntil { checkout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        // single() requires exactly one kept subscription, so the refused attempt left no record.
        val bought = routes.subscriptions[member.id]!!.single()
        assertEquals("PB-1", bought.get("pricingPlanId").asString)
        assertEquals("SCHEME-1", bought.get("pricingSchemeId").asString)
        assertEquals("SAVE5", bought.get("promoCode").asString)
    }

    @Test fun aOneWordNameOnTheCardIsBoughtAndAnExpiryWithoutItsYearIsToldOnItsField() {
        val member = signIn(server, "ana@example.com", "SITTER")
        session.dateOfBirth = "04/02/1990"
        val routes = PaymentRoutes.of(server.state())
        routes.paidBasicPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PB-1"); addProperty("pricingSchemeId", "SCHEME-1"); addProperty("pricingPlanFee", 15.0)
        }
        // The screening screen is built here without an intent, unlike in the first test.
        val screening = Robolectric.buildActivity(ProviderGetScreeningPlanActivity::class.java).setup().get()
        idleUntil { screening.findViewById<TextView>(R.id.textPrice).text.isNotEmpty() }
        screening.findViewById<View>(R.id.buttonContinue).performClick()
        val checkout = Robolectric.buildActivity(ProviderCheckoutActivity::class.java, shadowOf(screening).nextStartedActivity).setup().get()
        idleUntil { checkout.findViewById<LinearLayout>(R.id.linearOrderItems).childCount > 0 }
        // The member is marked paid before submitting, so only the form's own checks can stop this
        // purchase.
        routes.markPaid(member)
        checkout.findViewById<CareTextInput>(R.id.textInputNameOnCard).text = "Ana"
        checkout.findViewById<CareTextInput>(R.id.textInputCreditCard).text = "4111111111111111"
        val expiry = checkout.findViewById<CareTextInput>(R.id.textInputExpirationDate)
        expiry.text = "1230"
        checkout.findViewById<CareTextInput>(R.id.textInputCVV).text = "123"
        checkout.findViewById<CareTextInput>(R.id.textInputZip).text = "02451"

        val buy = checkout.findViewById<View>(R.id.buttonContinue)
        buy.performClick()
        // The error is set on the field during the click, with no wait, and nothing reaches the
        // subscriptions.
        assertEquals("Enter a valid expiration date", expiry.error.toString())
        assertNull(routes.subscriptions[member.id])
        // With "12/30" the same form, including the one-word name "Ana", goes through.
        expiry.text = "12/30"
        buy.performClick()
        idleUntil { checkout.isFinishing }
        assertEquals("PB-1", routes.subscriptions[member.id]!!.single().get("pricingPlanId").asString)
    }
}
