/*
 * Tests the form a caregiver fills in for a background check that a seeker asked for. The form is
 * started through BackgroundCheckPersonalInformationActivity.start with an option, a request id
 * and a flag. Pressing request opens the provider-initiated disclosure for result; the test plays
 * the disclosure and passes its result back with receiveResult. After that, the screen orders the
 * check on the stub backend and starts the confirmation. A server is created before each test; the
 * class's own signOut clears the session and stops it after.
 */
package com.drarivia.safety.backgroundcheck

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.careui.views.ViewsAttributeString
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import safety.R
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/** A caregiver's background check asked for by a seeker: the legal information typed, the disclosure accepted, the order kept and confirmed. */
@RunWith(HostRunner::class)
class BackgroundCheckPersonalInformationTest {
    private lateinit var server: BackendServer

    @Before fun startServer() {
        server = startBackend()
    }

    @After fun signOut() {
        (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
        server.stop()
    }

    /** The form, shown once the account and card on file are loaded, filled in with the given confirmation of the SSN. */
    private fun fillIn(confirmSsn: String): BackgroundCheckPersonalInformationActivity {
        val option = BackgroundCheckOption().apply { type = "ENHANCED"; fee = 29.99; title = "Enhanced check" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request id 12 must come back as the order's requestId.
        BackgroundCheckPersonalInformationActivity.start(host, option, 12L, false)
        val started = shadowOf(host).nextStartedActivityForResult
        // 40000 is the request code this start uses; the confirmation screen is later started with
        // the same code.
        assertEquals(40000, started.requestCode)
        val screen = Robolectric.buildActivity(BackgroundCheckPersonalInformationActivity::class.java, started.intent).setup().get()
        // The form's scroll view turns visible only after its loads finish.
        idleUntil { screen.findViewById<View>(R.id.bgc_personal_information_scroll_view).visibility == View.VISIBLE }
        // No card form shows here; the card test, started with request id 0, types into card
        // fields.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.credit_card_fragment_layout).visibility)
        // The SSN is typed as nine bare digits; only the confirmation varies between tests.
        for ((id, text) in listOf(R.id.first_name to "Ana", R.id.last_name to "Lee", R.id.address to "1 Elm St",
                R.id.city to "Austin", R.id.zip to "78701", R.id.birthday to "04/17/1990", R.id.ssn to "123456789",
                R.id.confirmation_ssn to confirmSsn)) {
            screen.findViewById<EditText>(id).setText(text)
        }
        // The state is a ViewsAttributeString, not an EditText, so it is set with setValue.
        screen.findViewById<ViewsAttributeString>(R.id.state_txt).setValue("TX")
        screen.findViewById<View>(R.id.request_background_check).performClick()
        return screen
    }

    @Test fun theInformationIsOrderedAndTheConfirmationOpens() {
        val member = signIn(server, "ana@example.com", "SITTER")
        member.subscriptionType = "PREMIUM"
        val screen = fillIn("123-45-6789")
        // The SSN field rewrites "123456789" as "123-45-6789", which is why the matching
        // confirmation has dashes.
        assertEquals("123-45-6789", screen.findViewById<EditText>(R.id.ssn).text.toString())

        // The disclosure is taken without waiting, so the request click starts it directly.
        val asked = shadowOf(screen).nextStartedActivityForResult
        // Request code 6000 marks the disclosure.
        assertEquals(6000, asked.requestCode)
        val disclosure = Robolectric.buildActivity(BackgroundCheckDisclosureProviderInitiated::class.java, asked.intent).setup().get()
        disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
        // The acknowledgement is clicked before continue, so the disclosure answers as accepted.
        disclosure.findViewById<View>(R.id.continue_button).performClick()
        val result = shadowOf(disclosure)
        // Delivers the disclosure's result to the form as if it had come back from the system.
        shadowOf(screen).receiveResult(asked.intent, result.resultCode, result.resultIntent)

        // The order goes to the server asynchronously, and the confirmation starts only after
        // that.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val confirmation = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BGCRequestConfirmationActivity::class.java.name, confirmation.intent.component!!.className)
        assertEquals(40000, confirmation.requestCode)
        // single() also asserts exactly one order was kept for the member.
        val order = PaymentRoutes.of(server.state()).orderedChecks[member.id]!!.single()
        assertEquals("Ana", order.get("firstName").asString)
        assertEquals("TX", order.get("state").asString)
        assertEquals("04/17/1990", order.get("birthDate").asString)
        // Only the last four digits of the SSN reach the order: "123-45-6789" gives "6789".
        assertEquals("6789", order.get("ssnLastFour").asString)
        assertEquals("ENHANCED", order.get("bgcType").asString)
        assertEquals(12L, order.get("requestId").asLong)
        assertEquals(true, order.get("federalDisclosureAccepted").asBoolean)
    }

    @Test fun anSsnConfirmedWronglyIsTold() {
        signIn(server, "ana@example.com", "SITTER")
        // "123-45-6780" differs from the rewritten "123-45-6789" in its last digit.
        val screen = fillIn("123-45-6780")
        assertEquals("Invalid SSN", screen.findViewById<EditText>(R.id.confirmation_ssn).error.toString())
        // Drains every started Intent; generateSequence stops at the first null.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(BackgroundCheckDisclosureProviderInitiated::class.java.name in started)
    }

    @Test fun aNewCheckIsPaidWithTheCardTyped() {
        val member = signIn(server, "ana@example.com", "SITTER")
        member.subscriptionType = "PREMIUM"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request id 0 and an option without a title; nothing else in the start differs from
        // fillIn.
        BackgroundCheckPersonalInformationActivity.start(host, BackgroundCheckOption().apply { type = "ENHANCED"; fee = 29.99 }, 0L, false)
        val screen = Robolectric.buildActivity(BackgroundCheckPersonalInformationActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        idleUntil { screen.findViewById<View>(R.id.bgc_personal_information_scroll_view).visibility == View.VISIBLE }
        for ((id, text) in listOf(R.id.first_name to "Ana", R.id.last_name to "Lee", R.id.address to "1 Elm St",
                R.id.city to "Austin", R.id.zip to "78701", R.id.birthday to "04/17/1990", R.id.ssn to "123456789",
                R.id.confirmation_ssn to "123-45-6789", R.id.credit_card to "4111111111111111", R.id.cc_expires to "12/30",
                R.id.cc_cvv to "123", R.id.cc_zip to "78701")) {
            screen.findViewById<EditText>(id).setText(text)
        }
        screen.findViewById<ViewsAttributeString>(R.id.state_txt).setValue("TX")
        screen.findViewById<View>(R.id.request_background_check).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        val disclosure = Robolectric.buildActivity(BackgroundCheckDisclosureProviderInitiated::class.java, asked.intent).setup().get()
        disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
        disclosure.findViewById<View>(R.id.continue_button).performClick()
        // Both result code and data are read from the disclosure's shadow after its continue
        // click.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(disclosure).resultCode, shadowOf(disclosure).resultIntent)

        val routes = PaymentRoutes.of(server.state())
        // The order arrives asynchronously, so the test waits for it.
        idleUntil { routes.orderedChecks[member.id] != null }
        // The order's token looks up the card the stub saw, stored by its last four, "1111" for
        // the card typed here.
        assertEquals("1111", routes.cardTokens[routes.orderedChecks[member.id]!!.single().get("token").asString])
    }
}
