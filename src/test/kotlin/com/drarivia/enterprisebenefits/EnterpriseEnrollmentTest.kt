/*
 * Drives enterprise enrollment through two paths. In the sign-in path, the log in button's started
 * activity is answered with an OauthResponse. Success must put the token into the SessionState
 * singleton and finish the screen; failure must show the message in a dialog and keep it open. In
 * the employer path, one employer is seeded, found by search and opened on the information step.
 * There the form is filled, enroll's enabled state is checked, and the server's recorded
 * enrollments are inspected. The employee-ID roster decides which of the two employer tests
 * succeeds.
 */
package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.BackendServer
import stubs.backend.SpecialistRoutes
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.enterprisebenefits.features.enrollment.EnterpriseEnrollmentActivity
import com.drarivia.sdk.caremodules.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Enterprise enrollment's steps: the employer search answers from the server and the employer picked opens its form,
 * whose details are sent to enroll (or the server's refusal shown under the app's error header).
 * Enterprise enrollment's sign-in: the log in button opens the sign-in screen, whose answer either signs the employer's
 * member in (the session takes its token and the screen closes once the member's access is asked for) or shows the
 * app's own message.
 */
@RunWith(HostRunner::class)
class EnterpriseEnrollmentTest {
    /**
     * The companies step's log in opens the sign-in screen (request 3001); the sign-in service's part, its [response],
     * comes back in that screen's result.
     */
    private fun answer(response: OauthResponse): EnterpriseEnrollmentActivity {
        val activity = Robolectric.buildActivity(EnterpriseEnrollmentActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.button_enroll_login).performClick()
        // Robolectric records the intent and request code of the activity started for result,
        // without running it.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OAuthActivity::class.java.name, login.intent.component!!.className)
        // The result below is sent back under this request code, so the activity treats it as the
        // sign-in screen's answer.
        assertEquals(3001, login.requestCode)
        // receiveResult looks up the request code by the intent and calls the activity's result
        // handling with RESULT_OK and the response under "oauth_response".
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("oauth_response", response))
        return activity
    }

    @Test fun signedInMemberTakesTheTokenAndCloses() {
        val server = startBackend()
        try {
            // The member and session are created in the server's state, so the token is one the
            // server will accept on later calls.
            val token = server.state().openSession(server.state().addMember("ana@acme.example", "secret12", JsonObject())).token
            // A success flag of true with no error code or message; the token is the last
            // argument.
            val activity = answer(OauthResponse(true, null, null, false, token))
            assertEquals(token, (SessionState.getInstance() as SessionState).authToken)
            idleUntil { activity.isFinishing }
        } finally {
            // The session is a process-wide singleton, so it is reset even when an assertion
            // fails; otherwise the token would carry into the next test.
            UserSession.getInstance().reset()
            server.stop()
        }
    }

    @Test fun failedSignInShowsTheMessageAndStays() {
        val activity = answer(OauthResponse(false, "access_denied", "Your employer is not set up yet.", false))
        // getLatestDialog returns the most recently shown dialog; its android.R.id.message view
        // holds the text from the response.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Your employer is not set up yet.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(activity.isFinishing)
    }

    /** Types the employer's name on the first step and picks the one found: the information step shows it. */
    private fun openForm(server: BackendServer): EnterpriseEnrollmentActivity {
        // The employer's roster holds the single ID "E-7": the enroll test sends that ID, and the
        // refusal test sends one that is not on it.
        SpecialistRoutes.of(server.state()).companies += JsonObject().apply {
            addProperty("name", "Acme Corp"); addProperty("shortName", "acme"); addProperty("url", "acme.example")
            add("employees", JsonArray().apply { add("E-7") })
        }
        val activity = Robolectric.buildActivity(EnterpriseEnrollmentActivity::class.java).setup().get()
        activity.findViewById<CareTextInput>(R.id.text_input_company).textInputEditText.setText("acme")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_companies)
        // Both counts are awaited: the adapter having the one match is not enough, because
        // getChildAt(0) needs the row laid out.
        idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals("Acme Corp", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        list.getChildAt(0).performClick()
        // The safe call is needed because the company-name view exists only once navigation has
        // reached the information step.
        idleUntil { activity.findViewById<TextView>(R.id.text_view_company_name)?.text?.toString() == "Acme Corp" }
        return activity
    }

    private fun fill(activity: EnterpriseEnrollmentActivity, employeeId: String) {
        // Fills every form field from one map so both tests differ only in the employee ID.
        mapOf(R.id.text_view_employee_id to employeeId, R.id.text_view_birthday to "04/02/1990", R.id.text_view_first_name to "Ana",
            R.id.text_view_last_name to "Lee", R.id.text_view_address to "1 Main St", R.id.text_view_email to "ana@acme.example",
            R.id.text_view_zip_code to "02451", R.id.text_view_password to "secret-pass").forEach { (id, text) ->
            activity.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        }
    }

    @Test fun employerFoundOpensItsFormAndTheEmployeeEnrolls() {
        val server = startBackend()
        try {
            val activity = openForm(server)
            val host = activity.supportFragmentManager.findFragmentById(R.id.enterprise_enrollment_nav_host_fragment) as NavHostFragment
            assertEquals(R.id.enterprise_enrollment_information_fragment, host.navController.currentDestination?.id)
            val enroll = activity.findViewById<Button>(R.id.button_enroll)
            idleUntil { enroll.isEnabled }
            assertFalse(activity.isFinishing)
            // With the employee ID empty, enroll must be off even though every other field is
            // filled.
            fill(activity, "")
            assertFalse(enroll.isEnabled)
            fill(activity, "E-7")
            assertTrue(enroll.isEnabled)
            enroll.performClick()
            idleUntil { activity.isFinishing }
            // single() also asserts that exactly one enrollment reached the server.
            val sent = SpecialistRoutes.of(server.state()).enrollments.single()
            assertEquals(listOf("Acme Corp", "E-7", "ana@acme.example"), listOf("companyName", "employeeId", "email").map { sent.get(it).asString })
        } finally {
            server.stop()
        }
    }

    @Test fun employeeIdNotOnTheRosterShowsTheMessage() {
        val server = startBackend()
        try {
            val activity = openForm(server)
            fill(activity, "E-8")
            activity.findViewById<Button>(R.id.button_enroll).performClick()
            idleUntil { activity.supportFragmentManager.findFragmentByTag("error_popup") != null }
            val popup = activity.supportFragmentManager.findFragmentByTag("error_popup") as ErrorPopupDialog
            // Idling the main looper lets the dialog show and bind its texts before they are
            // collected.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val texts = visibleTexts(popup.requireDialog().window!!.decorView)
            // The collected texts are the assertion's message, so a failure shows what the dialog
            // actually displayed.
            assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.error_header), "We could not find this employee ID at your employer.")))
            assertFalse(activity.isFinishing)
            // The refusal records no enrollment on the server.
            assertTrue(SpecialistRoutes.of(server.state()).enrollments.isEmpty())
        } finally {
            server.stop()
        }
    }
}
