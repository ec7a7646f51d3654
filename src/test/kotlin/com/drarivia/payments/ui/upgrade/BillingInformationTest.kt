/*
 * Runs the paid-basic purchase from the CareCheck introduction through checkout and back. The
 * caregiver's profile gets a name, birth date and billing zip, a plan is seeded and a card on file
 * is added, so checkout needs no typing. The purchase is clicked once while the backend treats the
 * member as unpaid and once after markPaid. Results are then delivered by hand up the chain from
 * billing to the intro to CareCheck, each with the intent that started it.
 */
package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.payments.R
import com.drarivia.payments.addCardOnFile
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.safety.carecheck.openCareCheckIntroduction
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
 * The paid-basic plan a caregiver is offered with the CareCheck: its intro, then the checkout's order summary and a
 * purchase with the card on file, refused while unpaid and kept once paid, which brings the caregiver back to the
 * CareCheck.
 */
@RunWith(HostRunner::class)
class BillingInformationTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanIsSummedUpAndBoughtOnlyOnceTheMemberIsPaid() {
        val member = signIn(server, "ana@example.com", "SITTER")
        // These fields are set on the backend's member profile before the CareCheck opens.
        member.profile.apply {
            addProperty("firstName", "Ana"); addProperty("lastName", "Ruiz"); addProperty("birthDate", "04/02/1990")
            addProperty("billingZip", "02451")
        }
        val routes = PaymentRoutes.of(server.state())
        // The fee of 15.0 shows as \$15 in the intro and $15.00 in the summary. packageTier names
        // the summary's first row, and footerText becomes the checkout footer.
        routes.paidBasicPlans += JsonObject().apply {
            addProperty("pricingPlanId", "PB-1"); addProperty("pricingPlanFee", 15.0); addProperty("subScriptionPeriod", "1 year")
            addProperty("numberOfMonths", 12); addProperty("fullPlanFee", 15.0); addProperty("pricingSchemeId", "SCHEME-1")
            addProperty("packageTier", "CareCheck")
            addProperty("footerText", "Charged once.")
        }
        // The card on file is added before checkout opens, which is why the purchase button is
        // enabled with no card typed.
        addCardOnFile()

        // The CareCheck, as the dashboard's card opens it, offers the plan first, with its intro.
        val careCheck = openCareCheckIntroduction()
        idleUntil { shadowOf(careCheck).peekNextStartedActivityForResult() != null }
        val offer = shadowOf(careCheck).nextStartedActivityForResult
        // CareCheck offers the plan with request code 1002 and the intro opens checkout with 1001;
        // the results below are delivered with the intents of these same requests.
        assertEquals(1002, offer.requestCode)
        val intro = Robolectric.buildActivity(PaidBasicIntroActivity::class.java, offer.intent).setup().get()
        assertEquals("Get CareCheck and stand out to families", intro.findViewById<TextView>(R.id.hardGateTitle).text.toString())
        val description = intro.findViewById<TextView>(R.id.pricingDescription)
        assertEquals("For a one-time fee of \$15 we run your CareCheck, on top of your current benefits.", description.text.toString())
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
        // The description holds exactly one clickable span, and clicking it starts a screen whose
        // ActivityTitleString extra is "current benefits".
        assertEquals("current benefits", shadowOf(intro).nextStartedActivityForResult.intent.getStringExtra("ActivityTitleString"))

        intro.findViewById<View>(R.id.continueCta).performClick()
        idleUntil { shadowOf(intro).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(intro).nextStartedActivityForResult
        assertEquals(1001, checkout.requestCode)
        val billing = billing(checkout.intent)
        assertEquals(listOf("CareCheck $15.00", "Total $15.00"), billing.orderSummary())
        assertEquals("Charged once.", billing.findViewById<TextView>(R.id.billing_info_footer).text.toString())
        val purchase = billing.findViewById<TextView>(R.id.upgrade_now_button)
        assertEquals("Purchase", purchase.text.toString())
        assertTrue("the card on file is enough", purchase.isEnabled)

        // Nothing is charged here: an unpaid caregiver's purchase is refused and nothing is bought.
        purchase.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The dialog is matched by its message, and purchase stays enabled so that the same button
        // can be clicked again after markPaid.
        assertEquals("Your payment could not be processed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(purchase.isEnabled)
        assertNull(routes.subscriptions[member.id])

        // markPaid changes the backend's state for this member, so the second click goes through.
        routes.markPaid(member)
        purchase.performClick()
        idleUntil { billing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(billing).resultCode)
        // single() requires exactly one subscription, so the refused attempt must have stored
        // none.
        val bought = routes.subscriptions[member.id]!!.single()
        assertEquals("PB-1", bought.get("pricingPlanId").asString)
        assertTrue(bought.get("useCCOnFile").asBoolean)

        // The bought plan closes the intro (7000), and the CareCheck goes on with the plan paid.
        shadowOf(intro).receiveResult(checkout.intent, shadowOf(billing).resultCode, null)
        assertTrue(intro.isFinishing)
        // The intro's own result code is passed to CareCheck, which must then show its intro title
        // and hold paidBasic in its view model.
        shadowOf(careCheck).receiveResult(offer.intent, shadowOf(intro).resultCode, null)
        assertTrue(visibleTexts(careCheck.window.decorView).contains(careCheck.getString(carecheck.R.string.carecheck_intro_title)))
        assertTrue(careCheck.viewModel.careCheckStatus!!.paidBasic)
    }
}
