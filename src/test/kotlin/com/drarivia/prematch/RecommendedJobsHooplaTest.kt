/*
 * Drives RecommendedJobsHooplaActivity against a backend holding three CHILDCARE jobs from three
 * families. Given one job's id and its seeker's name, the screen lists the other two jobs.
 * Applying to a listed job through ApplyForJobHooplaActivity toasts that job's family, drops the
 * job from the list, and makes back open CongratulationsActivity. Other tests check that back with
 * both jobs still listed finishes the screen, and that missing extras close it at once. The @After
 * hook clears the SessionState singleton so the sitter's sign-in does not carry over.
 */
package com.drarivia.prematch

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.hooplajobapply.ApplyForJobHooplaActivity
import com.drarivia.prematch.recommendation.CongratulationsActivity
import com.drarivia.prematch.recommendation.RecommendedJobsHooplaActivity
import com.drarivia.safety.signIn
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.JobRoutes
import wk.ApplyMessageType
import java.time.Duration

/**
 * The Hoopla recommended jobs, opened by their Intent after an application: the stand-in's other jobs of the care type
 * are listed; one applied to from the list is told and leaves it, and leaving with one job left tells all are applied to.
 */
@RunWith(HostRunner::class)
class RecommendedJobsHooplaTest {
    /**
     * SessionState is a singleton that outlives each test, so its member type and token are reset
     * here rather than with the backend.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /**
     * The receiver lambda lets each test set its own extras on the Intent; an empty lambda yields
     * an Intent with no extras at all.
     */
    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(RecommendedJobsHooplaActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), RecommendedJobsHooplaActivity::class.java).apply(extras)).setup().get()

    @Test fun theJobsAreListedAndOneAppliedToIsToldAndLeavesTheList() {
        val server = startBackend()
        try {
            val routes = JobRoutes.of(server.state())
            // postJobThroughApp signs each family in as it posts, so the jobs come from Ann, Sue
            // (the default family) and Bea; the caregiver signs in only after all three.
            val (_, applied) = postJobThroughApp(server, "weekend nanny", family = "Ann")
            val (_, first) = postJobThroughApp(server, "after-school sitter")
            postJobThroughApp(server, "date-night sitter", family = "Bea")
            val member = signIn(server, "cara@example.com", "SITTER")
            val screen = open {
                putExtra("ARG_JOB_ID", applied)
                putExtra("SEEKER_NAME", "Ann")
                putExtra("SERVICE_ID", "CHILDCARE")
                putExtra("COVER_TEMPLATE", "Hello, I would love to help.")
            }
            // Three jobs were posted, and the test expects 2 rows: every job except the one passed
            // as ARG_JOB_ID.
            idleUntil { screen.findViewById<RecyclerView>(R.id.listView)?.adapter?.itemCount == 2 }
            val list = screen.findViewById<RecyclerView>(R.id.listView)
            // The list is measured and laid out by hand at 1000 by 2000 so the RecyclerView
            // creates child views; getChildAt(0) depends on this.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            // Advancing the looper 200 ms runs work posted by the layout before the rows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertEquals("after-school sitter", list.getChildAt(0).findViewById<TextView>(R.id.recommended_job_title).text.toString())
            list.getChildAt(0).performClick()

            // The row click starts the apply form for result; its ExtraModel parcelable must carry
            // the id of Sue's job, which is the first row.
            val started = shadowOf(screen).nextStartedActivityForResult
            val model = BundleCompat.getParcelable(started.intent.extras!!, "EXTRAMODEL", ApplyForJobHooplaActivity.ExtraModel::class.java)!!
            assertEquals(first, model.jobId)
            val form = Robolectric.buildActivity(ApplyForJobHooplaActivity::class.java, started.intent).setup().get()
            // The COVER_TEMPLATE given to the list reaches the form's message field unchanged.
            assertEquals("Hello, I would love to help.", form.findViewById<EditText>(R.id.et_message).text.toString())
            form.findViewById<Button>(R.id.btn_apply).performClick()
            idleUntil { form.isFinishing }
            // Applications are kept per job and keyed by the caregiver's id as a string.
            assertTrue(routes.applications(first).containsKey(member.id.toString()))

            // The form's result is not delivered on its own; receiveResult hands its code and
            // Intent back to the list as onActivityResult would.
            shadowOf(screen).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
            // The toast uses a custom view, so its text is read from the messageLabel view inside
            // it rather than as plain toast text.
            val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.ui.resources.ViewIds.messageLabel)
            assertEquals("Application sent to Sue", toast.text.toString())
            // The job applied to leaves the list, so 2 rows become 1.
            assertEquals(1, list.adapter!!.itemCount)

            // With one job left, back starts CongratulationsActivity for result with the
            // RecommendedJobs message type instead of finishing.
            screen.onBackPressedDispatcher.onBackPressed()
            val congrats = shadowOf(screen).nextStartedActivityForResult
            assertEquals(CongratulationsActivity::class.java.name, congrats.intent.component!!.className)
            assertEquals(ApplyMessageType.RecommendedJobs, congrats.intent.getSerializableExtra("MESSAGE_TYPE"))
            val told = Robolectric.buildActivity(CongratulationsActivity::class.java, congrats.intent).setup().get()
            assertEquals("Success! You applied to all these jobs.", told.findViewById<TextView>(R.id.tv_congrats_message).text.toString())
            told.findViewById<View>(R.id.btn_take_me_back_to_search).performClick()
            // Returning the congratulations screen's result after its back-to-search tap is what
            // finishes the list.
            shadowOf(screen).receiveResult(congrats.intent, shadowOf(told).resultCode, shadowOf(told).resultIntent)
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    /**
     * With both jobs still listed, back finishes the screen, unlike the case above where one job
     * was left.
     */
    @Test fun backWithTheJobsStillListedClosesTheScreen() {
        val server = startBackend()
        try {
            val (_, applied) = postJobThroughApp(server, "weekend nanny", family = "Ann")
            postJobThroughApp(server, "after-school sitter")
            postJobThroughApp(server, "date-night sitter", family = "Bea")
            signIn(server, "cara@example.com", "SITTER")
            val screen = open {
                putExtra("ARG_JOB_ID", applied)
                putExtra("SEEKER_NAME", "Ann")
                putExtra("SERVICE_ID", "CHILDCARE")
            }
            idleUntil { screen.findViewById<RecyclerView>(R.id.listView)?.adapter?.itemCount == 2 }
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun withoutItsExtrasTheScreenCloses() {
        // Without ARG_JOB_ID, SEEKER_NAME or SERVICE_ID, the screen is already finishing when
        // setup() returns; no backend is needed for this test.
        assertTrue(open { }.isFinishing)
    }
}
