/*
 * Signs a seeker in against a stub backend, picks the card option on the pay-type screen, and runs
 * the add-card screen on the intent that option started. After a card is saved, the test waits for
 * the screen to finish and compares its result with the card the stub's PaymentRoutes kept for
 * that seeker. signOut in tearDown ends the session after each test.
 */
package com.drarivia.payments.ui

import android.app.Activity
import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.payments.paymentTypeFromPayRate
import com.drarivia.payments.saveCard
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** A seeker who pays a schedule by card and has none on file adds one: the card is kept on file and the screen closes. */
@RunWith(HostRunner::class)
class AddCreditCardTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and starts with
     * empty stub state.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aCardEnteredIsKeptOnFileAndHandedBack() {
        val seeker = signIn(server, "kim@example.com", "SEEKER")
        val type = paymentTypeFromPayRate("Dana")
        type.findViewById<View>(R.id.payment_type_1).performClick()
        val opened = shadowOf(type).nextStartedActivityForResult
        // The card screen is started for a result with request code 1000, which is how its answer
        // finds its way back to the pay-type screen.
        assertEquals(1000, opened.requestCode)

        val screen = Robolectric.buildActivity(AddCreditCardActivity::class.java, opened.intent).setup().get()
        assertEquals("Add credit card", screen.title.toString())
        // On this path the add-card form hides its name field.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.name_container).visibility)
        saveCard(screen)

        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(PaymentType.CARD, shadowOf(screen).resultIntent.getSerializableExtra("paymentType"))
        val kept = PaymentRoutes.of(server.state()).cardProfiles[seeker.id]!!
        assertEquals("1111", kept.get("lastFourDigits").asString)
        // The profile id handed back must equal the id the server gave the stored card, so the
        // caller gets the server's card and not a local one.
        assertEquals(kept.get("profileId").asInt, shadowOf(screen).resultIntent.getIntExtra("profile_id", 0))
    }
}
