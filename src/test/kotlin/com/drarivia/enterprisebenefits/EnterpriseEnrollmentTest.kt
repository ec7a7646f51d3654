package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.enterprisebenefits.features.enrollment.EnterpriseEnrollmentActivity
import com.drarivia.sdk.caremodules.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Enterprise enrollment's sign-in: the login screen's answer either signs the employer's member in (the session
 * takes its token and the screen closes once the member's access is asked for) or shows the app's own message.
 */
@RunWith(HostRunner::class)
class EnterpriseEnrollmentTest {
    private val login = Intent("login")

    private fun answer(response: OauthResponse): EnterpriseEnrollmentActivity {
        val activity = Robolectric.buildActivity(EnterpriseEnrollmentActivity::class.java).setup().get()
        activity.startActivityForResult(login, 7)
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("oauth_response", response))
        return activity
    }

    @Test fun signedInMemberTakesTheTokenAndCloses() {
        val server = startBackend()
        try {
            val activity = answer(OauthResponse(true, null, null, false, "token-42"))
            assertEquals("token-42", (SessionState.getInstance() as SessionState).authToken)
            idleUntil { activity.isFinishing }
        } finally {
            UserSession.getInstance().reset()
            server.stop()
        }
    }

    @Test fun failedSignInShowsTheMessageAndStays() {
        val activity = answer(OauthResponse(false, "access_denied", "Your employer is not set up yet.", false))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Your employer is not set up yet.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(activity.isFinishing)
    }
}
