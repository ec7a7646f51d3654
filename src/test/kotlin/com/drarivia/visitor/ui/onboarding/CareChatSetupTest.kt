package com.drarivia.visitor.ui.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes
import java.time.Duration

/**
 * The CareChat phone set-up: Get started opens the set-up, whose number gets a code from the server; a wrong code
 * shows the code screen's error, the code the server sent verifies the number, and the set-up closes with its result.
 */
@RunWith(HostRunner::class)
class CareChatSetupTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own backend, and tearDown
     * stops it.
     */
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    /**
     * Puts one digit in each of the four fields in order, so the code must have at most four
     * characters.
     */
    private fun typeCode(screen: Activity, code: String) {
        val fields = intArrayOf(R.id.verification_no_edit_1, R.id.verification_no_edit_2, R.id.verification_no_edit_3, R.id.verification_no_edit_4)
        code.forEachIndexed { i, digit -> screen.findViewById<EditText>(fields[i]).setText(digit.toString()) }
    }

    @Test fun theCodeTheServerSentVerifiesTheNumber() {
        val member = signIn(server, "ana@example.com", "SITTER")
        val welcome = Robolectric.buildActivity(CareChatHowItWorksActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.get_started_cta).performClick()
        val toSetup = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(CareChatSetupActivity::class.java.name, toSetup.intent.component!!.className)

        val setup = Robolectric.buildActivity(CareChatSetupActivity::class.java, toSetup.intent).setup().get()
        setup.findViewById<EditText>(R.id.phone_number).setText("(555) 123 4567")
        setup.findViewById<View>(R.id.send_code).performClick()
        idleUntil { shadowOf(setup).peekNextStartedActivityForResult() != null }
        val toCode = shadowOf(setup).nextStartedActivityForResult
        assertEquals(CareChatCodeVerification::class.java.name, toCode.intent.component!!.className)
        assertEquals("5551234567", toCode.intent.getStringExtra("number"))
        // The same JSON object is read again after each verify. The test relies on the server
        // updating this object in place.
        val kept = EnrollmentRoutes.of(server.state()).careChatNumbers[member.id]!!
        val sentCode = kept.get("code").asString

        val codeScreen = Robolectric.buildActivity(CareChatCodeVerification::class.java, toCode.intent).setup().get()
        assertEquals("We sent the code to 555-123-4567", codeScreen.findViewById<TextView>(R.id.description).text.toString())
        val verify = codeScreen.findViewById<View>(R.id.verify)
        // The wrong code is chosen to differ from the sent one: 1111 when the server sent 0000,
        // otherwise 0000.
        typeCode(codeScreen, if (sentCode == "0000") "1111" else "0000")
        assertTrue(verify.isEnabled)
        verify.performClick()
        // The also block runs on each check of the condition, so every poll first advances the
        // main looper 500 ms and then compares the error view's visibility.
        idleUntil { codeScreen.findViewById<View>(R.id.error_message).visibility == View.VISIBLE.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) } }
        assertFalse(kept.get("verified").asBoolean)

        typeCode(codeScreen, sentCode)
        verify.performClick()
        // The looper is again advanced 500 ms on each poll until the code screen finishes after
        // the server accepts the code.
        idleUntil { codeScreen.isFinishing.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) } }
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).resultCode)
        assertTrue(kept.get("verified").asBoolean)

        // each screen's answer goes back to the one that opened it
        shadowOf(setup).receiveResult(toCode.intent, shadowOf(codeScreen).resultCode, shadowOf(codeScreen).resultIntent)
        // The set-up screen finishes as soon as it receives the code screen's OK result.
        assertTrue(setup.isFinishing)
        shadowOf(welcome).receiveResult(toSetup.intent, shadowOf(setup).resultCode, shadowOf(setup).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
    }
}
