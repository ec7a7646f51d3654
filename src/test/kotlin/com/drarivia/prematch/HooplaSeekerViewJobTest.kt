/*
 * Tests the seeker's Hoopla job view as opened from her home. postJobThroughApp posts a job and
 * returns its member and id, and the home's dashboard card offers the View job button. The view is
 * built from the intent that button started, and counts as open once its view model holds the job
 * details. Menu items switch the view model in and out of editing. A saved edit reaches the stub's
 * posted jobs and sets the result, while a job with no title stops at an error dialog. Each test
 * makes its own server and stops it in finally.
 */
package com.drarivia.prematch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.dashboardCards
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** A seeker opens the job she posted from its card on her home in the Hoopla job view, edits it and saves it. */
@RunWith(HostRunner::class)
class HooplaSeekerViewJobTest {
    /**
     * Only the session is reset here, because each test stops its own server.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /** The job view that the View job button of the job's card on the family's home opens, with the job loaded. */
    private fun open(jobId: Long): HooplaSeekerViewJobActivity {
        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        dashboardCards(home, 4).findViewById<View>(R.id.viewjob_noapplicants).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(HooplaSeekerViewJobActivity::class.java.name, started.component!!.className)
        // getLongExtra defaults to 0, so an intent without jobId fails this check.
        assertEquals(jobId, started.getLongExtra("jobId", 0))
        val view = Robolectric.buildActivity(HooplaSeekerViewJobActivity::class.java, started).setup().get()
        // The view counts as ready once the view model holds the job details, not when a view
        // appears.
        idleUntil { view.viewModel.jobDetails != null }
        return view
    }

    @Test fun theJobShowsAndItsSavedEditIsKept() {
        val server = startBackend()
        // The server is local to the test, so try/finally stops it even when an assertion fails.
        try {
            val (member, jobId) = postJobThroughApp(server, "Weekday nanny")
            val view = open(jobId)
            assertEquals("Weekday nanny", view.findViewById<TextView>(R.id.tool_bar_title).text.toString())
            val texts = visibleTexts(view.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("ABOUT THE JOB", "Three afternoons a week.")))

            shadowOf(view).clickMenuItem(R.id.edit_job)
            // The edit menu item turns editing on in the view model at once, with no wait.
            assertTrue(view.viewModel.isEditing)
            shadowOf(view).clickMenuItem(R.id.save_job)
            idleUntil { !view.viewModel.isEditing }
            // single() also checks that the stub holds exactly one job for the member after the
            // save.
            val kept = JobRoutes.of(server.state()).postedBy(member.id).single()
            assertEquals("CHILDCARE", kept.get("serviceId").asString)
            assertEquals(Activity.RESULT_OK, shadowOf(view).resultCode)
            assertEquals("Weekday nanny", shadowOf(view).resultIntent.getStringExtra("JobTitle"))
        } finally {
            server.stop()
        }
    }

    @Test fun aJobWithoutATitleIsNotSavedAndTheViewSaysWhy() {
        val server = startBackend()
        try {
            val (member, jobId) = postJobThroughApp(server, "")
            val view = open(jobId)
            shadowOf(view).clickMenuItem(R.id.edit_job)
            assertTrue(view.viewModel.isEditing)
            shadowOf(view).clickMenuItem(R.id.save_job)
            // The error dialog lives in the details fragment's child fragment manager, so it is
            // looked up there rather than on the activity.
            val details = view.supportFragmentManager.findFragmentById(R.id.job_details_parent)!!
            idleUntil { details.childFragmentManager.findFragmentByTag("Error") != null }
            val error = details.childFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
            // Idling the main looper lets the dialog finish showing before its texts are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(visibleTexts(error.dialog!!.window!!.decorView).contains("Please enter job title"))
            assertTrue(view.viewModel.isEditing)
            // The stored job has no serviceId field, unlike a saved job, which gets CHILDCARE;
            // editing also stays on.
            assertFalse(JobRoutes.of(server.state()).postedBy(member.id).single().has("serviceId"))
        } finally {
            server.stop()
        }
    }
}
