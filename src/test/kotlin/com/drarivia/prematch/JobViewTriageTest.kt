/*
 * Opens JobDetailsTriageActivity with a job_id extra and checks which screen it launches: the
 * seeker's job view, the provider view, or the classic job details, depending on who is signed in
 * and the provider-job-view cell defined on the backend. The helper waits for the triage to launch
 * something and peeks at that intent without consuming it, so a test can still read its request
 * code. AbTestManager and SessionState are shared singletons, cleared around every test so one
 * test's cell or sign-in does not reach the next. Each backend test stops its server in a finally
 * block.
 */
package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.ui.JobDetailsActivity
import com.drarivia.prematch.ui.JobDetailsTriageActivity
import com.drarivia.prematch.ui.ProviderViewJobActivity
import com.drarivia.prematch.ui.SeekerViewJobActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import g.a.a.e0.AbTestManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.JobRoutes

/**
 * The job triage opens a job by its id: a seeker's child-care job in the seeker's job view (which edits and saves it),
 * another job in the provider view the provider-job-view test's cell picks.
 */
@RunWith(HostRunner::class)
class JobViewTriageTest {
    /** The toggles are read from the server's tests of this run, none forced on this device. */
    @Before fun noTestsYet() {
        // Cleared again in signOut, so a cell one test defines does not carry into the next.
        AbTestManager.getInstance().tests.clear()
        AbTestManager.getInstance().reset()
    }

    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        AbTestManager.getInstance().tests.clear()
        AbTestManager.getInstance().reset()
    }

    /** The triage opened with the job's id, and the screen it starts. */
    private fun triage(jobId: Long): Pair<JobDetailsTriageActivity, Intent> {
        // The triage reads the id from the job_id extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), JobDetailsTriageActivity::class.java).putExtra("job_id", jobId)
        val triage = Robolectric.buildActivity(JobDetailsTriageActivity::class.java, intent).setup().get()
        // The triage picks its target only after loading, so the test waits until it has launched
        // something.
        idleUntil { shadowOf(triage).peekNextStartedActivity() != null }
        // peek leaves the intent queued, so a test can still take it with
        // nextStartedActivityForResult.
        return triage to shadowOf(triage).peekNextStartedActivity()
    }

    @Test fun aSeekersChildCareJobOpensInTheSeekerViewWhichSavesItsEdit() {
        val server = startBackend()
        try {
            val (seeker, jobId) = postJobThroughApp(server, "Weekday nanny")
            val (triage, started) = triage(jobId)
            // The seeker view is launched for a result with request code 5000, and the triage
            // stays open waiting for that result.
            assertEquals(5000, shadowOf(triage).nextStartedActivityForResult.requestCode)
            assertEquals(SeekerViewJobActivity::class.java.name, started.component!!.className)

            val view = Robolectric.buildActivity(SeekerViewJobActivity::class.java, started).setup().get()
            // The job loads asynchronously, so the view checks wait for viewJobDetails.
            idleUntil { view.viewJobDetails != null }
            assertEquals("Weekday nanny", view.title.toString())
            // Both the section heading and the job's description must be on screen.
            assertTrue(visibleTexts(view.window.decorView).containsAll(listOf("ABOUT THE JOB", "Three afternoons a week.")))

            shadowOf(view).clickMenuItem(R.id.edit_job)
            // The edit menu item switches the view into editing, which the test waits for before
            // saving.
            idleUntil { view.editing }
            shadowOf(view).clickMenuItem(R.id.save_job)
            idleUntil { !view.editing }
            // Saving writes the job back with serviceId CHILDCARE, read here from the backend's
            // stored jobs through jobOf.
            assertEquals("CHILDCARE", jobOf(server, seeker.id, jobId).get("serviceId").asString)

            // The seeker view's RESULT_OK makes the triage finish.
            shadowOf(triage).receiveResult(started, Activity.RESULT_OK, null)
            assertTrue(triage.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun aJobWithoutATitleIsNotSavedAndTheViewSaysWhy() {
        val server = startBackend()
        try {
            // The job is posted with an empty title, which saving must refuse.
            val (seeker, jobId) = postJobThroughApp(server, "")
            // Only the launched intent is needed; the triage itself is dropped.
            val view = Robolectric.buildActivity(SeekerViewJobActivity::class.java, triage(jobId).second).setup().get()
            idleUntil { view.viewJobDetails != null }
            shadowOf(view).clickMenuItem(R.id.edit_job)
            idleUntil { view.editing }
            shadowOf(view).clickMenuItem(R.id.save_job)
            // The dialog is read right after the click with no waiting, so the title check happens
            // before any request.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(visibleTexts(dialog.window!!.decorView).contains("Please enter job title"))
            assertTrue(view.editing)
            // serviceId is absent from the stored job, showing the save never reached the backend.
            assertFalse(jobOf(server, seeker.id, jobId).has("serviceId"))
        } finally {
            server.stop()
        }
    }

    @Test fun aCaregiverOpensAnotherJobInTheProviderViewOfTheTestsCell() {
        val server = startBackend()
        try {
            // Defines the provider-job-view test and this run's cell before the caregiver signs
            // in, so the triage routes by it.
            server.abTests().define("NATIVEAPP", "provider-job-view", "provider-job-view-apps-test")
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            signIn(server, "cara@example.com", "SITTER")
            val (triage, started) = triage(jobId)
            // Unlike the seeker route, the triage finishes as soon as it launches the provider
            // view.
            assertTrue(triage.isFinishing)
            assertEquals(ProviderViewJobActivity::class.java.name, started.component!!.className)
            // The provider view takes the id as jobId, while the classic details in the control
            // cell take job_id.
            assertEquals(jobId, started.getLongExtra("jobId", 0))

            val view = Robolectric.buildActivity(ProviderViewJobActivity::class.java, started).setup().get()
            idleUntil { view.jobDetails != null }
            assertEquals("Dog walker", view.jobDetails!!.mJobTitle)
            assertTrue(visibleTexts(view.window.decorView).contains("ABOUT THE JOB"))
            // The menu button is shown to the caregiver once the job is open.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.menu_btn).visibility)
        } finally {
            server.stop()
        }
    }

    /** A caregiver's job view put away before its job came (its state kept as it opened) loads the job when it comes back. */
    @Test fun aProviderViewKeptBeforeItsJobCameLoadsItWhenItComesBack() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            signIn(server, "cara@example.com", "SITTER")
            val intent = Intent(RuntimeEnvironment.getApplication(), ProviderViewJobActivity::class.java).putExtra("jobId", jobId)
            val saved = Bundle()
            // The first instance runs create, start and stop, saves its state and is destroyed
            // with no waiting, so the saved state comes from before the job arrived.
            Robolectric.buildActivity(ProviderViewJobActivity::class.java, intent).create().start().stop().saveInstanceState(saved).destroy()
            // setup with the bundle recreates the view from that saved state; the test then waits
            // for it to load the job.
            val view = Robolectric.buildActivity(ProviderViewJobActivity::class.java, intent).setup(saved).get()
            idleUntil { view.jobDetails != null }
            assertEquals("Dog walker", view.jobDetails!!.mJobTitle)
        } finally {
            server.stop()
        }
    }

    @Test fun theControlCellOpensTheClassicJobDetails() {
        val server = startBackend()
        try {
            // The control cell routes the same kind of caregiver job to the classic details.
            server.abTests().define("NATIVEAPP", "provider-job-view", "provider-job-view-dt-control")
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            signIn(server, "cara@example.com", "SITTER")
            val (_, started) = triage(jobId)
            assertEquals(JobDetailsActivity::class.java.name, started.component!!.className)
            // The classic details take the id under job_id.
            assertEquals(jobId, started.getLongExtra("job_id", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun aProviderViewWithoutAJobIdSaysTheJobCantBeFound() {
        // No jobId extra is given, so the view has no id to load.
        val view = Robolectric.buildActivity(ProviderViewJobActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProviderViewJobActivity::class.java)).setup().get()
        // The invalid-id text may be on the screen or in a shown dialog, so texts from both are
        // gathered; the failure message prints them all.
        val texts = visibleTexts(view.window.decorView) + ShadowDialog.getShownDialogs().flatMap { visibleTexts(it.window!!.decorView) }
        assertTrue(texts.toString(), texts.contains(view.getString(R.string.invalid_job_id)))
    }

    /**
     * Finds the job among those the seeker posted; single fails if none or more than one has this
     * id.
     */
    private fun jobOf(server: BackendServer, seekerId: Int, jobId: Long): JsonObject =
        JobRoutes.of(server.state()).postedBy(seekerId).single { it.get("jobId").asLong == jobId }
}
