/*
 * Checks the payout card form and the screens around it under Robolectric, against a backend whose
 * payment routes record what the app sends. A payout form is built from an intent, and card entry
 * is driven through its views. The server's stored set-up map is then read to see what was kept.
 * Results are passed back by hand from each screen to the one that started it, through the
 * shadows' receiveResult. One card is saved with personal details; a refused card and an unchanged
 * saved card must leave no set-up stored.
 */
package com.drarivia.payments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.CollectPaymentActivity
import com.drarivia.payments.ui.CollectPaymentSuccess
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * A caregiver's payout card: the payment type's debit card opens the payout form, whose card goes to the gateway for
 * a token that the server keeps as the payout card; a refused card and an unchanged saved card show their messages.
 */
@RunWith(HostRunner::class)
class PayoutCardTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * backend; tearDown stops it.
     */
    private val server: BackendServer = startBackend()

    /**
     * Clearing the session singleton keeps one test's sign-in from carrying into the next test,
     * which shares the process.
     */
    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * Waits until the form has fetched the publishable key before returning, so a card is never
     * submitted while the key is still unset.
     */
    private fun form(intent: Intent): CollectPaymentActivity {
        val form = Robolectric.buildActivity(CollectPaymentActivity::class.java, intent).setup().get()
        idleUntil { form.stripePublishableKey != null }
        return form
    }

    /**
     * Fills number, expiry and CVV, and requires the call-to-action to be enabled with all three
     * filled, then taps it. The same expiry and CVV are used for every card, so only the number
     * decides the outcome.
     */
    private fun enterCard(form: CollectPaymentActivity, number: String) {
        form.findViewById<EditText>(R.id.debit_card_number).setText(number)
        form.findViewById<EditText>(R.id.debit_card_expiry).setText("12/30")
        form.findViewById<EditText>(R.id.debit_card_cvv).setText("123")
        assertTrue(form.ctaView.isEnabled)
        form.ctaView.performClick()
    }

    /**
     * The payment type's debit card opens the payout form: the caregiver's personal details come first and go with
     * the card, whose token the server keeps as the payout card; the success screen hands the type back and the
     * schedule is saved with it.
     */
    @Test fun theDebitCardIsKeptAsThePayoutCardWithThePersonalDetails() {
        val caregiver = signIn(server, "sam@example.com", "PROVIDER")
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
        val type = paymentTypeFromPayRate("Dana")
        idleUntil { type.stripePublishableKey != null }
        type.findViewById<android.view.View>(R.id.payment_type_1).performClick()
        // The type screen must start the form for a result, so the form's result can be fed back
        // at the end; this call also consumes the queued intent.
        val opened = shadowOf(type).nextStartedActivityForResult
        assertEquals(CollectPaymentActivity::class.java.name, opened.intent.component!!.className)

        val form = form(opened.intent)
        assertEquals("pk_local", form.stripePublishableKey)
        assertFalse(form.ctaView.isEnabled)
        // Every personal field but the SSN is set from this id-to-text list. The SSN field is not
        // a plain view: it is the right-hand view of a NavigationItem, so it is reached through
        // that item.
        for ((id, text) in listOf(R.id.personal_info_first_name to "Sam", R.id.personal_info_last_name to "Lee",
                R.id.personal_info_date_of_birth to "04/12/1990", R.id.personal_info_address to "1 Main St",
                R.id.personal_info_city to "Boston", R.id.personal_info_state to "MA", R.id.personal_info_zip to "0245")) {
            form.findViewById<EditText>(id).setText(text)
        }
        val ssn = form.findViewById<com.drarivia.patternlib.NavigationItem>(R.id.personal_info_ssn_and_message_container).rightView as EditText
        ssn.setText("6789")
        assertFalse("a four-digit ZIP code is not complete", form.ctaView.isEnabled)
        form.findViewById<EditText>(R.id.personal_info_zip).setText("02451")
        assertTrue(form.ctaView.isEnabled)
        form.ctaView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Page index 1 is the card page: submitting the personal details moves the pager on rather
        // than finishing the form.
        assertEquals(1, form.pager.currentItem)
        assertEquals("Debit card", form.title.toString())
        assertEquals("Submit", form.ctaView.text.toString())

        enterCard(form, "4000056655665556")
        // peek leaves the intent queued, so it can still be taken below with
        // nextStartedActivityForResult after the server's record is checked.
        idleUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        // The stored set-up is keyed by the caregiver's id; the !! fails the test if the token
        // never reached the server.
        val setup = PaymentRoutes.of(server.state()).setups[caregiver.id]!!
        assertEquals("Sam", setup.get("firstName").asString)
        assertEquals("02451", setup.get("zip").asString)
        assertEquals(true, setup.get("personalInfoCompleted").asBoolean)
        assertFalse("the SSN digits are not kept", setup.has("ssnLastFour"))
        assertEquals(true, setup.get("bankInfoCompleted").asBoolean)
        // The four digits kept are the card number's last four, here 5556 from the number entered
        // above.
        assertEquals("5556", setup.get("lastFour").asString)
        val success = shadowOf(form).nextStartedActivityForResult
        assertEquals(CollectPaymentSuccess::class.java.name, success.intent.component!!.className)
        assertEquals(100, success.requestCode)

        val done = Robolectric.buildActivity(CollectPaymentSuccess::class.java, success.intent).setup().get()
        done.findViewById<android.view.View>(R.id.collect_payment_success_cta).performClick()
        assertEquals(PaymentType.CARD, shadowOf(done).resultIntent.getSerializableExtra("paymentType"))
        // The chain unwinds by hand: the success screen's result goes to the form, which finishes,
        // and the form's result then goes to the type screen. Only after that does the schedule
        // carry the chosen type.
        shadowOf(form).receiveResult(success.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        assertTrue(form.isFinishing)
        shadowOf(type).receiveResult(opened.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        idleUntil { type.isFinishing }
        // The schedule is keyed by the name passed to paymentTypeFromPayRate above.
        assertEquals("CARD", PaymentRoutes.of(server.state()).schedules["Dana"]!!.get("paymentType").asString)
    }

    @Test fun aRefusedOrUnchangedCardShowsItsMessage() {
        val caregiver = signIn(server, "sam@example.com", "PROVIDER")
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
        val setups = PaymentRoutes.of(server.state()).setups
        // hide_personal_info makes the card page the form's only page, so card entry works without
        // the personal details.
        val base = Intent(ApplicationProvider.getApplicationContext(), CollectPaymentActivity::class.java)
            .putExtra("hide_personal_info", true).putExtra("paymentType", PaymentType.CARD)

        // Intent(base) copies the base intent, so the extras added later for the saved-card form
        // stay off this one.
        val refused = form(Intent(base))
        enterCard(refused, "1234")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("The card number is not valid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        // A refused card must store nothing for the caregiver.
        assertFalse(setups.containsKey(caregiver.id))
        // Reset so the later lookup of the latest dialog cannot return this refused-card dialog.
        ShadowAlertDialog.reset()

        val saved = form(Intent(base).putExtra("showLastFourDigits", true).putExtra("lastFourDigits", "4242"))
        assertEquals("Next", saved.ctaView.text.toString())
        // With showLastFourDigits the number field starts masked: twelve asterisks and then the
        // given four digits.
        assertEquals("************4242", saved.findViewById<TextView>(R.id.debit_card_number).text.toString())
        // Re-entering the masked text unchanged is what triggers the unchanged-card alert rather
        // than a gateway call.
        enterCard(saved, "************4242")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(alert)
        assertEquals("Card details not changed", shadowOf(alert).title.toString())
        alert.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the alert finishes the form with RESULT_OK, yet nothing is stored, as the
        // next check shows.
        assertTrue(saved.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(saved).resultCode)
        assertFalse(setups.containsKey(caregiver.id))
    }
}
