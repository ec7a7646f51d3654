/*
 * Walks the mark-hired flow against the stub server. A family posts a job through the app, two
 * sitters sign in and apply through JobRequests, and the family signs in again. The profile
 * navigator's openHire then leads to the hiring screen and on to the survey. Each screen is built
 * from the intent its predecessor recorded. The survey is checked twice: an empty pick must raise
 * a dialog and leave it open, and a real pick must finish with RESULT_OK and land in the server's
 * hired list.
 */
package com.drarivia.matching

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.hiring.view.HiringInformationActivity
import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity
import com.drarivia.member.navigation.ProfileNavigators
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.JobRoutes

/**
 * Marking a job as hired, from a caregiver's profile: the hiring screen's mark-hired survey lists the job's applicants,
 * a pick of nobody shows the server's refusal, and the server keeps the one the family picks.
 */
@RunWith(HostRunner::class)
class HiringSurveyTest {
    @Test fun theFamilyPicksWhomItHiredFromTheApplicantsAndTheServerKeepsIt() {
        val server = startBackend()
        try {
            val routes = JobRoutes.of(server.state())
            val (family, jobId) = postJobThroughApp(server, "After-school sitter")
            val applicants = listOf("Ann", "Bo").map { name ->
                val member = signIn(server, "${name.lowercase()}@example.com", "SITTER")
                member.profile.addProperty("firstName", name)
                // applyToJob answers through its callback, so the status is captured in a local
                // and polled until set. Anything but OK fails here, before the survey could list
                // fewer applicants.
                var status: ServerStatus? = null
                JobRequests.applyToJob(jobId, member.id.toLong(), "Hello, I'm $name.", false, null, null,
                    ResponseCallback { _, s, _, _ -> status = s })
                idleUntil { status != null }
                assertEquals(ServerStatus.OK, status)
                member
            }
            // Each applicant's sign-in replaced the session, so the family is signed back in
            // before any family-side screen opens.
            signInAgain(server, family)

            val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Opens hire for the second applicant, Bo; the survey is still expected to list both
            // applicants.
            ProfileNavigators().jobNavigator.openHire(profile, applicants[1].id.toLong(), jobId, "PROVIDER_PROFILE")
            val hiring = Robolectric.buildActivity(HiringInformationActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
            assertEquals("Hiring", hiring.title.toString())
            hiring.findViewById<android.view.View>(R.id.mark_hired_cta).performClick()
            val survey = Robolectric.buildActivity(HiringSurveyActivity::class.java, shadowOf(hiring).nextStartedActivity).setup().get()
            val list = survey.findViewById<LinearLayout>(R.id.hire_survey_items)
            idleUntil { list.childCount == 2 }
            val boxes = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
            // The names are sorted before comparing, so the survey's order is not part of the
            // check.
            assertEquals(listOf("Ann", "Bo"), boxes.map { it.text.toString() }.sorted())

            survey.findViewById<android.view.View>(R.id.cta_continue).performClick()
            // The first continue had no box checked; the dialog is polled for rather than read at
            // once, and its message is compared exactly.
            idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertEquals("Pick whom you hired.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
            assertFalse(survey.isFinishing)

            boxes.first { it.text == "Bo" }.isChecked = true
            survey.findViewById<android.view.View>(R.id.cta_continue).performClick()
            idleUntil { survey.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
            // hired(jobId) gives the kept ids as a JSON array; single() also fails if Ann was
            // recorded alongside Bo.
            assertEquals(applicants[1].id.toLong(), routes.hired(jobId)!!.single().asLong)
        } finally {
            server.stop()
        }
    }
}
