/*
 * Opens the classic applicants screen through ApplicationsActivity.start from a plain host
 * activity, then builds the screen from the intent that start produced. The first test posts a job
 * and has three caregivers apply, one of them declined. It then checks the tabs, the order of the
 * applicants and the job-details menu. The second test passes a job the server does not hold and
 * checks the fallback tabs and the empty state.
 */
package com.drarivia.matching.ui.job

import android.app.Activity
import app.core.sdk.jobs.JobListItem
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The classic applicants screen of a seeker's job: its bucket tabs from the server's counts, the applicants, the job. */
@RunWith(HostRunner::class)
class ApplicationsTest {
    /**
     * Clearing memberType and authToken on the shared SessionState singleton keeps this class's
     * sign-in from carrying into later tests in the same process.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    @Test fun theJobsApplicantsShowUnderTheTabsTheCountsGiveAndTheMenuOpensTheJob() {
        val server = startBackend()
        try {
            val (sue, jobId) = postJobThroughApp(server, "After-school sitter")
            applyTo(server, jobId, "Ann", "2026-12-01T10:00:00")
            applyTo(server, jobId, "Bo", "2026-12-03T10:00:00")
            applyTo(server, jobId, "Cy", "2026-12-02T10:00:00", declined = true)
            signInAgain(server, sue)

            // A bare Activity acts only as the caller, so the intent that start produces can be
            // taken from its shadow.
            val jobs = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The job is read back from the backend's state and rebuilt as a JobListItem from its
            // JSON, so the screen gets the fields the server holds.
            val posted = JobRoutes.of(server.state()).postedBy(sue.id).single()
            ApplicationsActivity.start(jobs, JobListItem(JSONObject(posted.toString())))
            val screen = Robolectric.buildActivity(ApplicationsActivity::class.java, shadowOf(jobs).nextStartedActivity).setup().get()
            assertEquals("After-school sitter", screen.title.toString())
            // Waiting until the pager has an adapter lets the screen finish loading before the
            // tabs are counted.
            idleUntil { screen.viewPager.adapter != null }
            // No care matches: two tabs, Applicants and Favorites.
            assertEquals(listOf("Applicants", "Favorites"), screen.tabTitles.toList())
            assertEquals(2, screen.tabLayout.tabCount)
            val applicants = screen.fragments[0] as ApplicantsList
            idleUntil { applicants.adapter.count == 2 }
            // The declined applicant is left out of the list. The other two are ordered by
            // application date, latest first, so the applicant who applied later leads.
            assertEquals(listOf("Bo", "Ann"), (0 until applicants.adapter.count).map { applicants.adapter.getItem(it) })

            shadowOf(screen).clickMenuItem(R.id.action_jobdetails)
            val details = shadowOf(screen).nextStartedActivityForResult
            assertEquals(3000, details.requestCode)
            assertEquals("com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity", details.intent.component!!.className)
            assertEquals(jobId, details.intent.getLongExtra("jobId", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun countsTheServerCannotGiveStillLayOutTheThreeTabsAndAnEmptyListShowsItsEmptyState() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            val jobs = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Only an id, a title and a service type are given, and the server holds no job under
            // that id.
            ApplicationsActivity.start(jobs, JobListItem(JSONObject().put("jobId", 42).put("jobTitle", "Gone job")
                .put("serviceType", "CHILDCARE")))
            val screen = Robolectric.buildActivity(ApplicationsActivity::class.java, shadowOf(jobs).nextStartedActivity).setup().get()
            idleUntil { screen.viewPager.adapter != null }
            // Without counts, the screen still lays out three tabs, one more than the two shown
            // when the counts report no care matches.
            assertEquals(3, screen.tabLayout.tabCount)
            val applicants = screen.fragments[0] as ApplicantsList
            idleUntil { applicants.view != null }
            assertEquals(0, applicants.adapter.count)
            assertEquals(android.view.View.VISIBLE, applicants.requireView().findViewById<android.view.View>(R.id.zero_applicants).visibility)
        } finally {
            server.stop()
        }
    }
}
