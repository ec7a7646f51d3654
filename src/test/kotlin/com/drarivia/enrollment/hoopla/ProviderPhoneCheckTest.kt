package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.member.EnrollmentManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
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

/**
 * The provider sign-up's phone check: the number gets a code from the server and opens the code screen; a wrong code
 * shows the server's message, and the code the server sent verifies the number and closes the check.
 */
@RunWith(HostRunner::class)
class ProviderPhoneCheckTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        EnrollmentManager.singleton().enrollment.phoneNumber = null
        EnrollmentManager.singleton().setVerified(false)
    }

    private fun typeCode(screen: Activity, code: String) {
        val inputs = intArrayOf(R.id.textInput1, R.id.textInput2, R.id.textInput3, R.id.textInput4)
        val verification = screen.findViewById<CareInputVerification>(R.id.textInputVerification)
        code.forEachIndexed { i, digit -> verification.findViewById<CareTextInput>(inputs[i]).textInputEditText.setText(digit.toString()) }
    }

    @Test fun theCodeTheServerSentVerifiesTheNumber() {
        val member = signIn(server, "lee@example.com", "SITTER")
        val phoneScreen = Robolectric.buildActivity(ProviderSignUpPhoneNumberActivity::class.java).setup().get()
        val field = phoneScreen.findViewById<CareTextInput>(R.id.textInputPhoneNumber)
        field.textInputEditText.setText("5551234567")
        field.showValidationError()
        val send = phoneScreen.findViewById<View>(R.id.buttonSendCode)
        assertTrue(send.isEnabled)
        send.performClick()
        idleUntil { shadowOf(phoneScreen).peekNextStartedActivity() != null }
        val toCode = shadowOf(phoneScreen).nextStartedActivity
        assertEquals(ProviderPhoneCodeVerificationActivity::class.java.name, toCode.component!!.className)
        assertEquals("5551234567", EnrollmentManager.singleton().enrollment.phoneNumber)

        val codeScreen = Robolectric.buildActivity(ProviderPhoneCodeVerificationActivity::class.java, toCode).setup().get()
        assertTrue(codeScreen.findViewById<TextView>(R.id.textSentCodeTo).text.contains("(555)-123-4567"))
        val continueButton = codeScreen.findViewById<View>(R.id.buttonContinue)
        idleUntil { continueButton.isEnabled }
        val kept = EnrollmentRoutes.of(server.state()).careChatNumbers[member.id]!!
        val sentCode = kept.get("code").asString

        typeCode(codeScreen, if (sentCode == "0000") "1111" else "0000")
        continueButton.performClick()
        idleUntil { codeScreen.supportFragmentManager.findFragmentByTag("Error") != null }
        assertFalse(kept.get("verified").asBoolean)

        typeCode(codeScreen, sentCode)
        continueButton.performClick()
        idleUntil { codeScreen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).resultCode)
        assertTrue(kept.get("verified").asBoolean)
        assertTrue(EnrollmentManager.singleton().phoneVerified)
    }
}
