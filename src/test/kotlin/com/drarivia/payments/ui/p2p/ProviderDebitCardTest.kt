/*
 * Checks the caregiver's debit card screen against a local backend. The screen is opened with a
 * payment profile whose card ends in 4242, so the number field starts masked, and saving a new
 * card writes a set-up keyed by the caregiver's id. A second test walks the validation messages
 * field by field, then tries a number the backend refuses. setUp signs in and sets the publishable
 * key before any screen opens, and tearDown stops the server and clears the session so tests share
 * no state.
 */
package com.drarivia.payments.ui.p2p

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.model.PaymentProfile
import com.drarivia.payments.ui.p2p.card.ProviderDebitCardActivity
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.PaymentRoutes

/** A caregiver changes the payout debit card: the card on file shows masked, a new card is tokenised and kept. */
@RunWith(HostRunner::class)
class ProviderDebitCardTest {
    private val server: BackendServer = startBackend()
    private lateinit var caregiver: BackendState.Member

    @Before fun setUp() {
        caregiver = signIn(server, "sam@example.com", "PROVIDER")
        // This is the same key that open() puts in the payment profile, and it is set before any
        // screen is built.
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
    }

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * Among the positional arguments, "4242" is the card shown masked in the number field and
     * "pk_local" matches the key set in setUp.
     */
    private fun open(): ProviderDebitCardActivity {
        val profile = PaymentProfile("1 Main St", null, true, "Boston", null, "Sam", "Sam Lee", false, "4242", "Lee", true,
            false, null, "MA", "pk_local", "02451")
        return Robolectric.buildActivity(ProviderDebitCardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ProviderDebitCardActivity::class.java).putExtra("arg_payment_profile", profile))
            .setup().get()
    }

    /**
     * A null number leaves the number field untouched. The expiry and the code are always
     * overwritten before the save button is clicked.
     */
    private fun save(screen: Activity, number: String?, expiry: String, cvv: String) {
        if (number != null) screen.findViewById<EditText>(R.id.debit_card_number).setText(number)
        screen.findViewById<EditText>(R.id.debit_card_expiry).setText(expiry)
        screen.findViewById<EditText>(R.id.debit_card_cvv).setText(cvv)
        screen.findViewById<View>(R.id.provider_card_save).performClick()
    }

    /**
     * Collects the text of every TextView under a view, depth first. An EditText is a TextView, so
     * its contents count too, and other views that are not groups add nothing. For example, a
     * label "A" followed by a group holding "B" gives ["A", "B"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun aNewCardIsKeptAsThePayoutCard() {
        val screen = open()
        assertEquals("************4242", screen.findViewById<EditText>(R.id.debit_card_number).text.toString())
        save(screen, "5555 5555 5555 4444", "11/29", "321")
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // The save completes asynchronously, so the test waits until the confirmation text appears
        // anywhere under the content view.
        idleUntil { "Your debit card was updated." in texts(content) }
        val setup = PaymentRoutes.of(server.state()).setups[caregiver.id]!!
        assertEquals("4444", setup.get("lastFour").asString)
        assertTrue(setup.get("bankInfoCompleted").asBoolean)

        (0 until content.childCount).map { content.getChildAt(it) }
            .first { it is TextView && it.text.toString() == "Your debit card was updated." }.performClick()
        // Clicking the confirmation, which is a direct child of android.R.id.content, finishes the
        // screen with RESULT_OK.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun aWrongFieldOrARefusedCardShowsItsMessage() {
        val screen = open()
        val error = screen.findViewById<TextView>(R.id.provider_card_error)
        // Each invalid save is checked at once, without waiting. The cases are the number left as
        // opened, then month 13, then a two-digit code.
        save(screen, null, "11/29", "321")
        assertEquals("Enter your debit card number.", error.text.toString())
        save(screen, "5555555555554444", "13/29", "321")
        assertEquals("Enter the expiry date as MM/YY.", error.text.toString())
        save(screen, "5555555555554444", "11/29", "32")
        assertEquals("Enter the 3 or 4 digit security code.", error.text.toString())

        // A four-digit number passes these checks, but its refusal arrives asynchronously, so the
        // test waits for the message and then confirms that no set-up was stored.
        save(screen, "1234", "11/29", "321")
        idleUntil { error.text.toString() == "The card number is not valid." }
        assertEquals(View.VISIBLE, error.visibility)
        assertNull(PaymentRoutes.of(server.state()).setups[caregiver.id])
    }
}
