package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ui.dialogs.HearAboutUsDialog
import app.member.EnrollmentManager
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import net.openid.appauth.AuthState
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
 * The provider sign-up from its intro: Join opens the form; Continue waits for a phone number, an e-mail and the date
 * of birth of an adult, then goes on to the password, whose Create account makes the caregiver's account on the server
 * from what the form took, signs in to it through the sign-in service and goes on to the phone check. The number gets
 * a code from the server and opens the code screen; a wrong code shows the server's message, and the code the server
 * sent verifies the number and closes the check.
 */
@RunWith(HostRunner::class)
class ProviderSignUpTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        EnrollmentManager.singleton().reset()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /** The screen the activity started last, opened. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        shadowOf(from).clearNextStartedActivities()
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun typeCode(screen: Activity, code: String) {
        val inputs = intArrayOf(R.id.textInput1, R.id.textInput2, R.id.textInput3, R.id.textInput4)
        val verification = screen.findViewById<CareInputVerification>(R.id.textInputVerification)
        code.forEachIndexed { i, digit -> verification.findViewById<CareTextInput>(inputs[i]).textInputEditText.setText(digit.toString()) }
    }

    @Test fun theFormMakesTheAccountAndTheCodeTheServerSentVerifiesTheNumber() {
        val intro = Robolectric.buildActivity(ProviderSignUpIntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.buttonJoin).performClick()
        val form = next<ProviderSignUpActivity>(intro)
        val next = form.findViewById<View>(R.id.buttonContinue)
        assertFalse(next.isEnabled)
        form.findViewById<CareTextInput>(R.id.textInputPhone).textInputEditText.setText("5551234567")
        form.findViewById<CareTextInput>(R.id.textInputEmail).textInputEditText.setText("new.sitter@example.com")
        val birthDay = form.findViewById<CareTextInput>(R.id.textInputBirthDay).textInputEditText
        birthDay.setText("04/12/2015")
        assertFalse(next.isEnabled)
        birthDay.setText("04/12/1990")
        assertTrue(next.isEnabled)
        form.findViewById<View>(R.id.hdyhau).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = form.supportFragmentManager.findFragmentByTag("hearAboutUsPopOver") as HearAboutUsDialog
        ((sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Friend or family", form.findViewById<TextView>(R.id.hdyhau).text.toString())
        next.performClick()

        val password = next<ProviderSignUpPasswordActivity>(form)
        val create = password.findViewById<View>(R.id.buttonCreateAccount)
        assertFalse(create.isEnabled)
        password.findViewById<CareTextInput>(R.id.textInputPassword).textInputEditText.setText("secret12")
        assertTrue(create.isEnabled)
        create.performClick()
        idleUntil { shadowOf(password).peekNextStartedActivityForResult() != null }
        val toSignIn = shadowOf(password).nextStartedActivityForResult
        assertEquals(OAuthActivity::class.java.name, toSignIn.intent.component!!.className)
        shadowOf(password).clearNextStartedActivities()
        val member = server.state().findMember("new.sitter@example.com")!!
        assertEquals("SITTER", member.memberInclination)
        assertEquals("5551234567", member.profile.get("primaryPhone").asString)
        assertEquals("1990-04-12T00:00", member.profile.get("dateOfBirth").asString)
        assertEquals("Friend or family", EnrollmentManager.singleton().enrollment.howDidYouHearAboutUs)
        assertEquals(member.id, (SessionState.getInstance() as SessionState).memberId)

        // the sign-in service's page is no part of the app: its answer comes back as the sign-in screen hands it on
        val signedIn = OauthResponse(true, null, null, false, AuthState().jsonSerializeString())
        shadowOf(password).receiveResult(toSignIn.intent, Activity.RESULT_OK, Intent().putExtra("oauth_response", signedIn))
        val phoneScreen = next<ProviderSignUpPhoneNumberActivity>(password)
        val field = phoneScreen.findViewById<CareTextInput>(R.id.textInputPhoneNumber)
        field.textInputEditText.setText("5551234567")
        field.showValidationError()
        val send = phoneScreen.findViewById<View>(R.id.buttonSendCode)
        assertTrue(send.isEnabled)
        send.performClick()

        val codeScreen = next<ProviderPhoneCodeVerificationActivity>(phoneScreen)
        assertEquals("5551234567", EnrollmentManager.singleton().enrollment.phoneNumber)
        assertTrue(codeScreen.findViewById<TextView>(R.id.textSentCodeTo).text.contains("(555)-123-4567"))
        val continueButton = codeScreen.findViewById<View>(R.id.buttonContinue)
        // the code is sent when its resend countdown shows; Continue waits for a code of four digits
        idleUntil { codeScreen.findViewById<TextView>(R.id.textTimeLeft).text.isNotEmpty() }
        assertFalse(continueButton.isEnabled)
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
