/*
 * Covers the gate before applying to a job that takes credits: an application sent through
 * Navigator opens UpgradeOrPurchaseCreditsTriageActivity instead of reaching the backend. The
 * triage is then driven on its own through its static start, its help footer and its plan choice,
 * whose result decides whether it closes. The pay education screen is checked to close on its call
 * to action. SessionState is cleared after each test.
 */
package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.prematch.ui.payfi.PayFiEducationActivity
import com.drarivia.prematch.ui.payfi.UpgradeOrPurchaseCreditsTriageActivity
import android.widget.EditText
import app.member.SessionState
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.ui.ApplyForJobActivity
import com.drarivia.safety.signIn
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The gate in front of a family's pay-per-apply job: the upgrade-or-credits triage and the pay education screen. */
@RunWith(HostRunner::class)
class PayFiGateTest {
    /**
     * Resets the shared SessionState so the signed-in caregiver does not reach the next test.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    @Test fun anUnpaidCaregiversApplicationToAJobThatTakesCreditsOpensTheTriage() {
        val server = startBackend()
        try {
            val routes = JobRoutes.of(server.state())
            val (_, jobId) = postJobThroughApp(server, "weekend nanny", credits = 3)
            signIn(server, "cara@example.com", "SITTER")
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Navigator launches the apply screen for a result from a plain host Activity; the
            // test builds that screen from the captured intent.
            Navigator().applyToJob(host, jobId, "weekend nanny", false)
            val apply = Robolectric.buildActivity(ApplyForJobActivity::class.java,
                shadowOf(host).nextStartedActivityForResult.intent).setup().get()
            // The test waits for both the job and the caregiver's profile to load before typing
            // and sending.
            idleUntil { apply.jobInfo != null && apply.providerProfile != null }
            apply.findViewById<EditText>(R.id.message_text).setText("I can start this Saturday.")
            shadowOf(apply).clickMenuItem(R.id.action_send)
            // The gate opens only after a round trip, so the test waits for a launch and only then
            // consumes it.
            idleUntil { shadowOf(apply).peekNextStartedActivityForResult() != null }
            val gate = shadowOf(apply).nextStartedActivityForResult
            assertEquals(ApplyForJobActivity.REQUEST_KEY_PAYFI_TRIAGE, gate.requestCode)
            assertEquals(UpgradeOrPurchaseCreditsTriageActivity::class.java.name, gate.intent.component!!.className)
            // Nothing is stored for the job: the gate opens in place of the application, and the
            // apply screen stays open.
            assertTrue(routes.applications(jobId).isEmpty())
            assertFalse(apply.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun theTriageOpensThePlanChoiceAndClosesOnlyOnAnUpgrade() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request code given to start, 7, comes back on the launched intent.
        UpgradeOrPurchaseCreditsTriageActivity.start(caller, 7)
        val opened = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, opened.requestCode)
        assertEquals(UpgradeOrPurchaseCreditsTriageActivity::class.java.name, opened.intent.component!!.className)

        val triage = Robolectric.buildActivity(UpgradeOrPurchaseCreditsTriageActivity::class.java, opened.intent).setup().get()
        assertEquals("Credits", triage.title.toString())
        // The footer opens an ACTION_VIEW intent to the caregivers' help page.
        triage.findViewById<View>(R.id.footer).performClick()
        val help = shadowOf(triage).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://help.service.example/caregivers/s/", help.dataString)

        // The upgrade button opens the plan choice, named by its class name string, for a result
        // with request code 4000.
        triage.findViewById<View>(R.id.upgrade_cta).performClick()
        val plans = shadowOf(triage).nextStartedActivityForResult
        assertEquals(4000, plans.requestCode)
        assertEquals("com.drarivia.payments.ui.upgrade.ProviderSelectPlan", plans.intent.component!!.className)
        // A cancelled plan choice leaves the triage open; a result of 100 closes it and answers
        // its own caller with RESULT_OK.
        shadowOf(triage).receiveResult(plans.intent, Activity.RESULT_CANCELED, null)
        assertFalse(triage.isFinishing)
        shadowOf(triage).receiveResult(plans.intent, 100, null)
        assertTrue(triage.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(triage).resultCode)
    }

    @Test fun theEducationScreenClosesOnItsCallToAction() {
        // Built with no intent, so the screen needs no extras to show its call to action.
        val education = Robolectric.buildActivity(PayFiEducationActivity::class.java).setup().get()
        education.findViewById<View>(R.id.textview_cta).performClick()
        assertTrue(education.isFinishing)
    }
}
