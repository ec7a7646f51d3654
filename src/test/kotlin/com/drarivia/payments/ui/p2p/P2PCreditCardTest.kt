/*
 * Signs a seeker in against a local backend, opens the card screen with a card config, types a
 * card and saves it. It then reads what the backend's payment routes stored for that member. The
 * title and button text are checked against the config extra. The server and the session singleton
 * are process-wide state, so tearDown stops the one and clears the other after every test.
 */
package com.drarivia.payments.ui.p2p

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.p2p.cc.P2PCreditCardActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.uiargs.P2PCardConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** A family adds the credit card its P2P payments are charged to: the card is tokenised and kept as the card on file. */
@RunWith(HostRunner::class)
class P2PCreditCardTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, which is
     * stopped in tearDown.
     */
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun theCardIsKeptOnFileAndTheScreenCloses() {
        val member = signIn(server, "kim@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(P2PCreditCardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), P2PCreditCardActivity::class.java)
                .putExtra("arg_card_config", P2PCardConfig(title = "Add a card", ctaText = "Save and continue"))).setup().get()
        assertEquals("Add a card", screen.title.toString())
        val save = screen.findViewById<TextView>(R.id.provider_card_save)
        assertEquals("Save and continue", save.text.toString())
        screen.findViewById<EditText>(R.id.debit_card_number).setText("4111 1111 1111 1111")
        screen.findViewById<EditText>(R.id.debit_card_expiry).setText("08/28")
        screen.findViewById<EditText>(R.id.debit_card_cvv).setText("456")
        save.performClick()
        // Saving goes through the backend, so the test waits for the screen to finish before it
        // reads the result code.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Card profiles are keyed by the signed-in member's id, and only the last four digits and
        // the expiry are checked; the !! fails the test if no profile was written.
        val kept = PaymentRoutes.of(server.state()).cardProfiles[member.id]!!
        assertEquals("1111", kept.get("lastFourDigits").asString)
        assertEquals("08/28", kept.get("expiry").asString)
    }
}
