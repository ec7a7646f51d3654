/*
 * Drives the hybrid2 job details against a backend started by each test: a job is posted, a
 * caregiver signs in, the details are opened through their static start, and the apply form they
 * launch is built from the captured intent. Results travel back by hand: the form's result intent
 * is fed to the details with receiveResult, and only that makes the details finish as applied.
 * SessionState is a shared singleton, so its member type and token are cleared after every test.
 * Each test stops its backend in a finally block, so a failed assertion does not leave it running.
 */
package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.prematch.ui.ApplyForHybrid2JobActivity
import com.drarivia.prematch.ui.JobDetailsHybrid2Activity
import com.drarivia.safety.signIn
import app.member.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.JobRoutes

/** A caregiver opens a family's posted job from a message thread (the hybrid2 job details) and applies to it with a message. */
@RunWith(HostRunner::class)
class JobDetailsHybrid2Test {
    /**
     * Runs after every test, passed or failed, so the next test starts with no signed-in member.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /**
     * Calls start from a plain Activity, takes the intent it launched for a result, and builds the
     * real details from that intent, so the test covers what start puts into it.
     */
    private fun openJob(jobId: Long): JobDetailsHybrid2Activity {
        val thread = Robolectric.buildActivity(Activity::class.java).setup().get()
        JobDetailsHybrid2Activity.start(thread, jobId, 10009, true)
        val started = shadowOf(thread).nextStartedActivityForResult
        // The request code given to start must come back unchanged on the launched intent, since a
        // caller matches its result by that code.
        assertEquals(10009, started.requestCode)
        return Robolectric.buildActivity(JobDetailsHybrid2Activity::class.java, started.intent).setup().get()
    }

    @Test fun theJobShowsAndTheApplicationWithItsMessageIsKeptAndEndsTheDetails() {
        val server = startBackend()
        try {
            // The first part of the pair is not needed here, only the job id.
            val (_, jobId) = postJobThroughApp(server, "weekend nanny")
            signIn(server, "cara@example.com", "SITTER")

            val details = openJob(jobId)
            // The job loads asynchronously, so every view check below waits for jobInfo first.
            idleUntil { details.jobInfo != null }
            assertEquals("Job Details", details.title.toString())
            // The header shows the title capitalised, while the apply form below keeps it lower
            // case as it was posted.
            assertEquals("Weekend nanny", details.findViewById<TextView>(R.id.job_header_title).text.toString())
            // Location and distance share one line, joined by a bar.
            assertEquals("Waltham, MA | less than 1 mi", details.findViewById<TextView>(R.id.job_footer_title).text.toString())
            assertEquals("$15-20/hr", details.findViewById<TextView>(R.id.job_footer_sub_title).text.toString())
            assertEquals(View.VISIBLE, details.findViewById<View>(R.id.job_details_cta_apply_container).visibility)

            details.findViewById<View>(R.id.job_details_apply_cta).performClick()
            val apply = shadowOf(details).nextStartedActivityForResult
            assertEquals(30001, apply.requestCode)
            val form = Robolectric.buildActivity(ApplyForHybrid2JobActivity::class.java, apply.intent).setup().get()
            // The form gets the title as posted, lower case, through the intent the details built.
            assertEquals("weekend nanny", form.findViewById<TextView>(R.id.hybrid2_title_text).text.toString())
            val message = form.findViewById<EditText>(R.id.hybrid2_message_text)
            message.setText("I can start this Saturday.")
            form.findViewById<View>(R.id.hybrid2_submit_button).performClick()
            // Submitting goes through the backend, so the test waits for the form to finish before
            // reading its result.
            idleUntil { form.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
            assertEquals("I can start this Saturday.", shadowOf(form).resultIntent.getStringExtra("message"))
            // single fails unless exactly one application was stored for the job; it must carry
            // the typed message and boosted false.
            val kept = JobRoutes.of(server.state()).applications(jobId).values.single()
            assertEquals("I can start this Saturday.", kept.get("message").asString)
            assertFalse(kept.get("boosted").asBoolean)

            // The details finish only on receiving the form's RESULT_OK with its intent, and then
            // answer their own caller with applied set to true.
            shadowOf(details).receiveResult(apply.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
            assertTrue(details.isFinishing)
            assertTrue(shadowOf(details).resultIntent.getBooleanExtra("applied", false))
        } finally {
            server.stop()
        }
    }

    @Test fun anEmptyMessageShowsTheFormsOwnMessageAndSendsNothing() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "dog walker", "PETCAREXX")
            signIn(server, "cara@example.com", "SITTER")
            val details = openJob(jobId)
            idleUntil { details.jobInfo != null }
            details.findViewById<View>(R.id.job_details_apply_cta).performClick()
            val form = Robolectric.buildActivity(ApplyForHybrid2JobActivity::class.java,
                shadowOf(details).nextStartedActivityForResult.intent).setup().get()
            // An empty message is checked on the form itself, before anything is sent.
            form.findViewById<EditText>(R.id.hybrid2_message_text).setText("")
            form.findViewById<View>(R.id.hybrid2_submit_button).performClick()
            assertFalse(form.isFinishing)
            // No waiting is needed: the check runs on the click, and the backend holds no
            // application for the job.
            assertTrue(JobRoutes.of(server.state()).applications(jobId).isEmpty())
            val shown = ShadowDialog.getLatestDialog()
            // shown!! fails the test if no dialog appeared; a dialog with no message view yields
            // an empty string, which fails the comparison instead.
            assertEquals(form.getString(R.string.apply_job_add_msg_error),
                shown!!.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: "")
        } finally {
            server.stop()
        }
    }

    @Test fun aJobThatIsNotThereShowsTheServersMessageAndEndsTheDetailsOnceItCloses() {
        val server = startBackend()
        try {
            signIn(server, "cara@example.com", "SITTER")
            // No job was posted in this test, so the id 424242 finds none and the server's error
            // is shown.
            val details = openJob(424242L)
            // The error appears as a PopoverView fragment rather than a dialog, so the test looks
            // among the fragments.
            idleUntil { details.supportFragmentManager.fragments.any { it is PopoverView } }
            val popover = details.supportFragmentManager.fragments.filterIsInstance<PopoverView>().single()
            assertEquals("No such job.", popover.description)
            // The details stay open while the popover is up and finish only after it is dismissed.
            assertFalse(details.isFinishing)
            popover.dismiss()
            idleUntil { details.isFinishing }
            assertTrue(details.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun withoutAJobTheDetailsEndAtOnceWithAnError() {
        // The intent carries no job id and only create is run, so the finish happens within
        // onCreate, before the screen starts or loads anything.
        val details = Robolectric.buildActivity(JobDetailsHybrid2Activity::class.java,
            Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), JobDetailsHybrid2Activity::class.java)).create().get()
        assertTrue(details.isFinishing)
        // The caller is told through an error extra set to true, and no job was ever loaded.
        assertTrue(shadowOf(details).resultIntent.getBooleanExtra("error", false))
        assertNull(details.jobInfo)
    }
}
