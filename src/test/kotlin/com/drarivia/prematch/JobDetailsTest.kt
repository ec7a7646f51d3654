/*
 * Covers the classic job details opened through their static show, and the Hoopla apply form they
 * launch, against a backend each test starts and stops. The shared helper opens the details, waits
 * for the job, checks the header fragment and the Apply button, and returns the details, the built
 * form and the form's intent; the tests then type a message and submit. The form's result is
 * handed back to the details by hand with receiveResult. SessionState is cleared after each test
 * so no caregiver stays signed in.
 */
package com.drarivia.prematch

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.hooplajobapply.ApplyForJobHooplaActivity
import com.drarivia.prematch.ui.JobDetailsActivity
import com.drarivia.safety.signIn
import app.member.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.JobRoutes

/** A caregiver opens a family's posted job in the classic job details (as the job triage does) and applies to it on the Hoopla form. */
@RunWith(HostRunner::class)
class JobDetailsTest {
    /**
     * Resets the shared SessionState singleton so no caregiver stays signed in for the next test.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /** The details opened by the triage's call, with the caregiver's profile and the job loaded; and the apply form it opens. */
    private fun openAndApply(jobId: Long): Triple<JobDetailsActivity, ApplyForJobHooplaActivity, android.content.Intent> {
        // show is called from a plain Activity whose shadow records the intent it starts; the
        // details are then built from that intent.
        val triage = Robolectric.buildActivity(Activity::class.java).setup().get()
        JobDetailsActivity.show(triage, jobId)
        val details = Robolectric.buildActivity(JobDetailsActivity::class.java, shadowOf(triage).nextStartedActivity).setup().get()
        idleUntil { details.jobInfo != null }
        assertEquals("Job Details", details.findViewById<TextView>(R.id.title).text.toString())
        // The header is a fragment in job_details_header; requireView throws if that fragment has
        // no view yet.
        val header = details.supportFragmentManager.findFragmentById(R.id.job_details_header)!!.requireView()
        assertEquals("Weekday nanny", header.findViewById<TextView>(R.id.title).text.toString())
        // The address text ends with a space, and the assertion keeps it.
        assertEquals("Waltham, MA ", header.findViewById<TextView>(R.id.address_text).text.toString())
        assertEquals("Monday, December 21, 2026", header.findViewById<TextView>(R.id.day_text).text.toString())
        assertEquals("Open", header.findViewById<TextView>(R.id.status).text.toString())
        val apply = details.findViewById<TextView>(R.id.apply_now_button)
        assertEquals("Apply", apply.text.toString())
        apply.performClick()
        val started = shadowOf(details).nextStartedActivityForResult
        // The Apply click launches the form for a result with request code 2000, which the details
        // need to match the answer later.
        assertEquals(2000, started.requestCode)
        val form = Robolectric.buildActivity(ApplyForJobHooplaActivity::class.java, started.intent).setup().get()
        // The header capitalises the title, while the form shows it lower case as it was posted.
        assertEquals("weekday nanny", form.findViewById<TextView>(R.id.tv_job_title).text.toString())
        // The launched intent is returned so a test can hand the form's result back to the details
        // under it.
        return Triple(details, form, started.intent)
    }

    @Test fun theApplicationIsKeptAndTheDetailsAnswerTheAppliedJob() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "weekday nanny")
            signIn(server, "cara@example.com", "SITTER")
            val (details, form, applyIntent) = openAndApply(jobId)
            form.findViewById<EditText>(R.id.et_message).setText("Hello Sue, I can start Monday.")
            form.findViewById<Button>(R.id.btn_apply).performClick()
            // The application goes through the backend, so the test waits for the form to finish.
            idleUntil { form.isFinishing }
            assertEquals("Hello Sue, I can start Monday.",
                JobRoutes.of(server.state()).applications(jobId).values.single().get("message").asString)
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

            // The details finish only on receiving the form's RESULT_OK, answering with the job id
            // both as a long and inside a set of applied ids.
            shadowOf(details).receiveResult(applyIntent, Activity.RESULT_OK, shadowOf(form).resultIntent)
            assertTrue(details.isFinishing)
            assertEquals(jobId, shadowOf(details).resultIntent.getLongExtra("appliedJobId", 0))
            // The set compares equal to a set holding only this job's id.
            assertEquals(setOf(jobId), shadowOf(details).resultIntent.getSerializableExtra("appliedJobIds"))
        } finally {
            server.stop()
        }
    }

    @Test fun anEmptyMessageLeavesApplyOffAndARefusedApplicationShowsTheFormsErrorDialog() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "weekday nanny")
            signIn(server, "cara@example.com", "SITTER")
            val (details, form, _) = openAndApply(jobId)
            val message = form.findViewById<EditText>(R.id.et_message)
            // Clearing the message disables Apply at once with no waiting, so the button follows
            // the text as it changes.
            message.setText("")
            assertFalse(form.findViewById<Button>(R.id.btn_apply).isEnabled)

            // The same job applied to from a second form first: the server refuses the second application.
            val other = Robolectric.buildActivity(ApplyForJobHooplaActivity::class.java, form.intent).setup().get()
            // The second form shares the first form's intent, so both apply to the same job.
            other.findViewById<EditText>(R.id.et_message).setText("Hello Sue,")
            other.findViewById<Button>(R.id.btn_apply).performClick()
            // Its application is stored first, so the next one for the job is refused.
            idleUntil { other.isFinishing }
            // Typing again re-enables Apply on the first form.
            message.setText("Hello Sue, again.")
            form.findViewById<Button>(R.id.btn_apply).performClick()
            // The refusal arrives asynchronously; the test waits until a dialog with a title view
            // is shown.
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title) != null }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(form.getString(R.string.something_went_wrong), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
            // The dialog body is the server's own message, under the form's generic title.
            assertEquals("You have already applied to this job.", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
            assertFalse(form.isFinishing)
            // The form stays open with Apply still clickable, so the caregiver can try again.
            assertTrue(form.findViewById<View>(R.id.btn_apply).isClickable)
            // Only the second form's message, sent first, is kept on the backend.
            assertEquals("Hello Sue,", JobRoutes.of(server.state()).applications(jobId).values.single().get("message").asString)
            assertFalse(details.isFinishing)
        } finally {
            server.stop()
        }
    }
}
