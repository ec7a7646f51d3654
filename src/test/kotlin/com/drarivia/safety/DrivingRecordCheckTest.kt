/*
 * Walks a caregiver from ProviderScreeningCompleteActivity through ProviderMVRInfoActivity to
 * ProviderMVRCheckoutActivity against a stub backend. The backend's PaymentRoutes hold the offered
 * checks, the stored screening, the paid state and the orders placed. Each test signs in a sitter,
 * seeds those routes, then builds each screen from the Intent the previous screen started.
 * Checkout waits for the order total and the account load before inputs are filled, and in these
 * tests an order is recorded only after markPaid. A closed session makes the info screen move on
 * by itself and makes checkout show an error dialog.
 */
package com.drarivia.safety

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.carecheck.view.EnrolmentSuccessActivity
import com.drarivia.safety.carecheck.view.ProviderMVRCheckoutActivity
import com.drarivia.safety.carecheck.view.ProviderMVRInfoActivity
import com.drarivia.safety.carecheck.view.ProviderScreeningCompleteActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.PaymentRoutes

/** After the screening, a caregiver is offered the driving-record check at the server's fee and orders it at checkout. */
@RunWith(HostRunner::class)
class DrivingRecordCheckTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which signOut
     * stops in tearDown.
     */
    private val server: BackendServer = startBackend()

    @After fun tearDown() = signOut(server)

    /** The screening the caregiver gave, which the server keeps and the checkout fills the order from. */
    private fun screened(routes: PaymentRoutes, member: BackendState.Member, first: String, last: String, birthDate: String) {
        // Stored under the member's id. Checkout fills the order from it, which is why the ordered
        // birthDate matches the one given here.
        routes.screenings[member.id] = JsonObject().apply {
            addProperty("firstName", first); addProperty("lastName", last); addProperty("birthDate", birthDate)
            addProperty("addressLine1", "1 Elm St"); addProperty("city", "Austin"); addProperty("state", "TX"); addProperty("zip", "73301")
        }
    }

    @Test fun theCheckIsOfferedAndOrderedOnceTheMemberPays() {
        val member = signIn(server, "ana@example.com", "SITTER")
        val routes = PaymentRoutes.of(server.state())
        // The fee 19.0 sets the price at each step: "$19" in the title, 19 as the intent extra,
        // and "$19.00" as the order total.
        routes.sitterChecks += JsonObject().apply { addProperty("type", ""); addProperty("fee", 19.0) }
        screened(routes, member, "Ana", "Ruiz", "04/12/1990")

        // Built without an Intent; this screen needs no extras to offer the next step.
        val complete = Robolectric.buildActivity(ProviderScreeningCompleteActivity::class.java).setup().get()
        complete.findViewById<View>(R.id.buttonNext).performClick()
        val toInfo = shadowOf(complete).nextStartedActivity
        assertEquals(ProviderMVRInfoActivity::class.java.name, toInfo.component!!.className)

        val info = Robolectric.buildActivity(ProviderMVRInfoActivity::class.java, toInfo).setup().get()
        val buy = info.findViewById<View>(R.id.buttonContinue)
        // Continue stays disabled until the offer arrives from the server.
        idleUntil { buy.isEnabled }
        assertEquals("Get your MVR profile badge for only $19", info.findViewById<TextView>(R.id.textTitle).text.toString())
        buy.performClick()
        val toCheckout = shadowOf(info).nextStartedActivity
        // The fee travels as an int extra under the checkout's own key.
        assertEquals(19, toCheckout.getIntExtra(ProviderMVRCheckoutActivity.extraKey, 0))

        val checkout = Robolectric.buildActivity(ProviderMVRCheckoutActivity::class.java, toCheckout).setup().get()
        idleUntil { checkout.findViewById<TextView>(R.id.textOrderTotalValue).text.toString() == "$19.00" }
        // Reading mAccount fails until the account has loaded, so it is polled through
        // runCatching.
        idleUntil { runCatching { checkout.mAccount }.isSuccess }
        fun input(id: Int, value: String) { checkout.findViewById<CareTextInput>(id).text = value }
        // The confirmation differs from the license, so the first submit is refused on the form
        // with a mismatch message.
        input(R.id.textInputDriverLicense, "D1234567"); input(R.id.textInputDriverLicenseConfirmation, "D7654321")
        input(R.id.textInputStateIssued, "TX"); input(R.id.textInputSSN, "123-45-6789"); input(R.id.textInputSSNConfirmation, "123-45-6789")
        val submit = checkout.findViewById<View>(R.id.buttonContinue)
        submit.performClick()
        assertTrue(visibleTexts(checkout.window.decorView).contains("Driver license do not match"))

        input(R.id.textInputDriverLicenseConfirmation, "D1234567")
        submit.performClick()
        // The member has not paid, so the order is refused and checkout shows its "Error" dialog
        // fragment.
        idleUntil { checkout.supportFragmentManager.findFragmentByTag("Error") != null }
        assertTrue("an unpaid member's order is refused", routes.orderedChecks[member.id].isNullOrEmpty())

        // After markPaid the same, unchanged form is submitted again.
        routes.markPaid(member)
        submit.performClick()
        // peekNextStartedActivity waits without consuming the Intent, so nextStartedActivity below
        // still returns it.
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        assertEquals(EnrolmentSuccessActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component!!.className)
        // single() fails unless exactly one order was recorded, so neither earlier submit may have
        // left an order.
        val order = routes.orderedChecks[member.id]!!.single()
        assertEquals("D1234567", order.get("driverLicense").asString)
        // "123-45-6789" yields ssnLastFour "6789".
        assertEquals("6789", order.get("ssnLastFour").asString)
        assertEquals("04/12/1990", order.get("birthDate").asString)
    }

    @Test fun anSsnTypedWithoutDashesOrdersTheCheck() {
        val member = signIn(server, "eva@example.com", "SITTER")
        val routes = PaymentRoutes.of(server.state())
        screened(routes, member, "Eva", "Lind", "02/03/1988")
        // Marked paid before checkout opens, so the first submit can succeed.
        routes.markPaid(member)

        // makeCreateIntent builds the checkout Intent directly with fee 19, skipping the info
        // screen.
        val checkout = Robolectric.buildActivity(ProviderMVRCheckoutActivity::class.java,
            ProviderMVRCheckoutActivity.makeCreateIntent(RuntimeEnvironment.getApplication(), 19)).setup().get()
        idleUntil { runCatching { checkout.mAccount }.isSuccess }
        fun input(id: Int, value: String) { checkout.findViewById<CareTextInput>(id).text = value }
        input(R.id.textInputDriverLicense, "D1234567"); input(R.id.textInputDriverLicenseConfirmation, "D1234567")
        // A dashless "123456789" still gives "6789" as the last four.
        input(R.id.textInputStateIssued, "TX"); input(R.id.textInputSSN, "123456789"); input(R.id.textInputSSNConfirmation, "123456789")
        checkout.findViewById<View>(R.id.buttonContinue).performClick()
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        assertEquals(EnrolmentSuccessActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component!!.className)
        assertEquals("6789", routes.orderedChecks[member.id]!!.single().get("ssnLastFour").asString)
    }

    @Test fun continueWithoutTheAccountShowsAnError() {
        signIn(server, "kim@example.com", "SITTER")
        // Closing the server session while the app keeps the token makes the account load fail.
        server.state().closeSession((SessionState.getInstance() as SessionState).authToken)

        val checkout = Robolectric.buildActivity(ProviderMVRCheckoutActivity::class.java,
            ProviderMVRCheckoutActivity.makeCreateIntent(RuntimeEnvironment.getApplication(), 19)).setup().get()
        // The total still shows from the Intent's fee, while the failed account load puts up an
        // "Error" dialog.
        idleUntil { checkout.findViewById<TextView>(R.id.textOrderTotalValue).text.toString() == "$19.00" && checkout.supportFragmentManager.findFragmentByTag("Error") != null }
        checkout.findViewById<View>(R.id.buttonContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the last dialog fragment added, which is expected to carry the "Something went
        // wrong" text.
        val shown = checkout.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertTrue(visibleTexts(shown.dialog!!.window!!.decorView).contains("Something went wrong"))
    }

    @Test fun aRefusedOfferSendsTheCaregiverOnWithoutOfferingTheCheck() {
        signIn(server, "bo@example.com", "SITTER")
        // With the session closed, the info screen cannot get the offer.
        server.state().closeSession((SessionState.getInstance() as SessionState).authToken)

        val info = Robolectric.buildActivity(ProviderMVRInfoActivity::class.java).setup().get()
        // Without the offer, the info screen finishes by itself and starts the enrolment success
        // screen, leaving Continue disabled.
        idleUntil { info.isFinishing }
        assertEquals(EnrolmentSuccessActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
        assertFalse(info.findViewById<View>(R.id.buttonContinue).isEnabled)
    }
}
