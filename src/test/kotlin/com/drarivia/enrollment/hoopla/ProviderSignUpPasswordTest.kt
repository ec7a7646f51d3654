package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.view.View
import app.member.EnrollmentManager
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.common.ui.oauth.OauthResponse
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
import java.util.GregorianCalendar

/**
 * The provider sign-up's password: Create account makes the caregiver's account on the server from what the sign-up
 * gathered, signs in to it through the sign-in service, and goes on to the phone check.
 */
@RunWith(HostRunner::class)
class ProviderSignUpPasswordTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        EnrollmentManager.singleton().reset()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun theAccountIsMadeAndTheSignInGoesOnToThePhoneCheck() {
        val enrollment = EnrollmentManager.singleton().enrollment
        enrollment.email = "new.sitter@example.com"
        enrollment.phoneNumber = "5551234567"
        enrollment.dateOfBirth = GregorianCalendar(1990, 3, 12).time
        val screen = Robolectric.buildActivity(ProviderSignUpPasswordActivity::class.java).setup().get()
        val create = screen.findViewById<View>(R.id.buttonCreateAccount)
        assertFalse(create.isEnabled)
        screen.findViewById<CareTextInput>(R.id.textInputPassword).textInputEditText.setText("secret12")
        assertTrue(create.isEnabled)

        create.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val toSignIn = shadowOf(screen).nextStartedActivityForResult
        assertEquals(OAuthActivity::class.java.name, toSignIn.intent.component!!.className)
        shadowOf(screen).clearNextStartedActivities()
        val member = server.state().findMember("new.sitter@example.com")!!
        assertEquals("SITTER", member.memberInclination)
        assertEquals("5551234567", member.profile.get("primaryPhone").asString)
        assertEquals("1990-04-12T00:00", member.profile.get("dateOfBirth").asString)
        assertEquals(member.id, (SessionState.getInstance() as SessionState).memberId)

        // the sign-in service's page is no part of the app: its answer comes back as the sign-in screen hands it on
        val signedIn = OauthResponse(true, null, null, false, AuthState().jsonSerializeString())
        shadowOf(screen).receiveResult(toSignIn.intent, Activity.RESULT_OK, Intent().putExtra("oauth_response", signedIn))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ProviderSignUpPhoneNumberActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(create.isEnabled)
    }
}
