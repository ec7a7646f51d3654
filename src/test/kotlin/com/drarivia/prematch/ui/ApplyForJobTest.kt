/*
 * Exercises ApplyForJobActivity, the apply screen a caregiver reaches through
 * Navigator.applyToJob, against jobs that families posted through the app. openFromNavigator lets
 * the navigator start the screen from a plain host, then waits until the screen has loaded jobInfo
 * and providerProfile from the backend. The tests check the loaded job and profile, and that a
 * sent message is kept by JobRoutes with the job id returned. They also check that an empty
 * message shows a popover and sends nothing. Last, a CHILDCARE application begun through
 * ApplyForJobActivity.start leads to RecommendedJobsActivity, whose row opens another apply
 * screen.
 */
package com.drarivia.prematch.ui

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.care.core.service.profile.ServiceCategory
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.prematch.recommendation.RecommendedJobsActivity
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.safety.signIn
import androidx.recyclerview.widget.RecyclerView
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.JobRoutes
import java.time.Duration

/** The apply screen of the signed-in caregiver, opened by the navigator with the job's id, once it loaded the job and the profile. */
fun openFromNavigator(jobId: Long, title: String = "weekend nanny"): ApplyForJobActivity {
    // A bare Activity only launches the screen; the navigator's Intent is read back from its
    // shadow.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    Navigator().applyToJob(host, jobId, title, false)
    val started = shadowOf(host).nextStartedActivityForResult
    val apply = Robolectric.buildActivity(ApplyForJobActivity::class.java, started.intent).setup().get()
    // Both fields are filled asynchronously, so the wait covers both before any caller reads them.
    idleUntil { apply.jobInfo != null && apply.providerProfile != null }
    return apply
}

/**
 * A caregiver applies to a family's posted job on the classic apply screen, opened by the navigator with the job's id (the screen loads
 * the job and the caregiver's profile); after a childcare job's application the recommended jobs follow.
 */
@RunWith(HostRunner::class)
class ApplyForJobTest {
    /**
     * Resets the SessionState singleton, which outlives the backend stopped in each test.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /**
     * Sets the caregiver's names and serviceId on the kept profile before the screen loads it,
     * which yields the "Cara B." display name checked below.
     */
    private fun caregiver(server: BackendServer) = signIn(server, "cara@example.com", "SITTER").also {
        it.profile.addProperty("firstName", "Cara")
        it.profile.addProperty("lastName", "B.")
        it.profile.addProperty("serviceId", "CHILDCARE")
    }

    @Test fun theNavigatorsJobShowsAndItsApplicationIsKeptAndHandedBack() {
        val server = startBackend()
        try {
            // The job is posted first, because postJobThroughApp signs its family in; the
            // caregiver's sign-in comes after.
            val (_, jobId) = postJobThroughApp(server, "weekend nanny")
            val member = caregiver(server)
            val apply = openFromNavigator(jobId)
            assertEquals("Apply to job", apply.title.toString())
            // The provider id is the signed-in caregiver's member id, widened to Long.
            assertEquals(member.id.toLong(), apply.providerId)
            assertEquals("Cara B.", apply.providerProfile.displayName)
            assertEquals("weekend nanny", apply.jobInfo.jobTitle)
            val message = apply.findViewById<EditText>(R.id.message_text)

            message.setText("I can start this Saturday.")
            // The send action is a menu item, so it is clicked through the shadow rather than
            // through a view.
            shadowOf(apply).clickMenuItem(R.id.action_send)
            idleUntil { apply.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(apply).resultCode)
            // The result carries the job id under "JobId"; the 0 default would show if it were
            // missing.
            assertEquals(jobId, shadowOf(apply).resultIntent.getLongExtra("JobId", 0))
            // Applications are keyed by the caregiver's id as a string; the kept entry holds the
            // typed message.
            val kept = JobRoutes.of(server.state()).applications(jobId)[member.id.toString()]!!
            assertEquals("I can start this Saturday.", kept.get("message").asString)
        } finally {
            server.stop()
        }
    }

    @Test fun anEmptyMessageShowsTheScreensOwnMessageAndSendsNothing() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "weekend nanny")
            caregiver(server)
            val apply = openFromNavigator(jobId)
            // The field is cleared explicitly before send.
            apply.findViewById<EditText>(R.id.message_text).setText("")
            shadowOf(apply).clickMenuItem(R.id.action_send)
            shadowOf(Looper.getMainLooper()).idle()
            // The screen stays open and no application is kept for the job.
            assertFalse(apply.isFinishing)
            assertTrue(JobRoutes.of(server.state()).applications(jobId).isEmpty())
            // The error is shown as the most recently added PopoverView fragment, and its
            // description is the screen's own string resource.
            val shown = apply.supportFragmentManager.fragments.filterIsInstance<PopoverView>().last()
            assertEquals(apply.getString(R.string.apply_job_add_msg_error), shown.description)
        } finally {
            server.stop()
        }
    }

    @Test fun aChildcareApplicationLeadsToTheRecommendedJobsWhoseTapOpensTheApplyScreen() {
        val server = startBackend()
        try {
            // Two CHILDCARE jobs come from Sue and Ann, and a PETCAREXX job comes from Bea; the
            // recommendations below hold only Ann's job.
            val (_, applied) = postJobThroughApp(server, "weekend nanny")
            val (_, other) = postJobThroughApp(server, "after-school sitter", family = "Ann")
            postJobThroughApp(server, "dog walker", "PETCAREXX", family = "Bea")
            val member = caregiver(server)
            // The job and the caregiver's profile as the form loads them from the server, handed to the form's own starter.
            val loaded = openFromNavigator(applied)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ApplyForJobActivity.start(host, loaded.jobInfo, loaded.providerProfile, ServiceCategory.fromServiceId("CHILDCARE"), null, 7)
            val apply = Robolectric.buildActivity(ApplyForJobActivity::class.java,
                shadowOf(host).nextStartedActivityForResult.intent).setup().get()
            apply.findViewById<EditText>(R.id.message_text).setText("I can start this Saturday.")
            shadowOf(apply).clickMenuItem(R.id.action_send)
            // peekNextStartedActivityForResult leaves the record in place, so the next line can
            // still take it.
            idleUntil { shadowOf(apply).peekNextStartedActivityForResult() != null }
            val next = shadowOf(apply).nextStartedActivityForResult
            assertEquals(ApplyForJobActivity.REQUEST_KEY_APPLY_JOB_ANOTHER_JOB, next.requestCode)
            assertEquals(RecommendedJobsActivity::class.java.name, next.intent.component!!.className)
            // The recommendations get the id of the job just applied to under "arg_job_id".
            assertEquals(applied, next.intent.getLongExtra("arg_job_id", 0))

            val recommended = Robolectric.buildActivity(RecommendedJobsActivity::class.java, next.intent).setup().get()
            val list = recommended.findViewById<RecyclerView>(R.id.listView)
            idleUntil {
                // Each poll first advances the main looper 200 ms, so delayed work can run before
                // the row count is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                list.adapter!!.itemCount > 0
            }
            // One row, as only Ann's CHILDCARE job qualifies: the job applied to and Bea's
            // PETCAREXX job are not listed.
            assertEquals(1, list.adapter!!.itemCount)
            list.measure(0, 0)
            // Manual measure and layout make the RecyclerView create its rows, so getChildAt(0)
            // has a row to return.
            list.layout(0, 0, 1000, 2000)
            val row = list.getChildAt(0)
            assertEquals("after-school sitter", row.findViewById<TextView>(R.id.recommended_job_title).text.toString())
            row.performClick()
            val opened = shadowOf(recommended).nextStartedActivityForResult
            // Tapping a row opens a new apply screen with request code 1001, carrying the row's
            // job id, the caregiver's id and the isRecommendedJob flag.
            assertEquals(1001, opened.requestCode)
            assertEquals(ApplyForJobActivity::class.java.name, opened.intent.component!!.className)
            assertEquals(other, opened.intent.getLongExtra("JobId", 0))
            assertEquals(member.id.toLong(), opened.intent.getLongExtra("ProviderId", 0))
            assertTrue(opened.intent.getBooleanExtra("isRecommendedJob", false))
        } finally {
            server.stop()
        }
    }
}
