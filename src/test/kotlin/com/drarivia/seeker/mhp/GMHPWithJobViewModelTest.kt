/*
 * Checks the guided seeker home's view model against a local backend, using data set up through
 * the app's own screens. A seeker posts three jobs. A caregiver signs in, applies to one of them
 * through the apply screen and sends a message. The seeker then signs back in before the view
 * model is built. The view model filters the jobs by the query its provider returns and loads
 * applicants by job id. The test waits on its state because every load is asynchronous.
 */
package com.drarivia.seeker.mhp

import android.os.Looper
import android.widget.EditText
import api.ApplicantsApi
import api.JobsApi
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.postAgain
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.signInAgain
import com.drarivia.prematch.ui.openFromNavigator
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.seeker.mhp.guided.withJob.GMHPWithJobViewModel
import jobs.CountBadge
import jobsearch.JobSearchRepository
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import search.SearchQueryProvider
import tracking.MyHomePageTracker

/**
 * The guided seeker home with a job: of the jobs the family posted through the app, those that match the search, the
 * first one shown with its count of applications, and the caregiver who applied to it on the apply screen; an unknown
 * job keeps the applicant shown.
 */
@RunWith(HostRunner::class)
class GMHPWithJobViewModelTest {
    /**
     * A new backend is started per test instance and stopped in tearDown.
     */
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
        server.stop()
    }

    @Test fun theMatchingJobsAndTheFirstApplicantAreShown() {
        // Destructures the seeker who posted the job and the job's identifier. The identifier is
        // used below to open the apply screen and, as a string, to ask for applicants.
        val (seeker, sitter) = postJobThroughApp(server, "After-school sitter", family = "Dana")
        postAgain(server, seeker, "House cleaning")
        // Only titles containing the provider's query "sitter" are expected back, so "House
        // cleaning" is posted to be filtered out.
        postAgain(server, seeker, "Weekend sitter")
        // Signing in as the caregiver moves the shared session away from the seeker. The apply
        // screen is then used as the caregiver.
        val caregiver = signIn(server, "pat@example.com", "SITTER")
        caregiver.profile.addProperty("firstName", "Pat")
        // The first name added to the caregiver's profile is the name the applicant item is
        // expected to show.
        caregiver.profile.addProperty("serviceId", "CHILDCARE")
        val apply = openFromNavigator(sitter, "After-school sitter")
        apply.findViewById<EditText>(R.id.message_text).setText("I can start Monday.")
        shadowOf(apply).clickMenuItem(R.id.action_send)
        idleUntil { apply.isFinishing }
        // Switches the session back to the seeker, whose jobs and applicants the view model loads.
        signInAgain(server, seeker)
        // The repository and tracker are empty implementations of their interfaces, so only their
        // default members are used. The query provider returns "sitter".
        val model = GMHPWithJobViewModel(object : JobSearchRepository {}, object : SearchQueryProvider {
            override fun getQuery() = "sitter"
        }, JobsApi(), ApplicantsApi(), object : MyHomePageTracker {}, UserSession.getInstance(), Logger())
        // The jobs arrive asynchronously, so the looper is idled until the list fills.
        idleUntil { model.uiState.jobs.isNotEmpty() }
        // The two sitter jobs keep the order in which they were posted. The cleaning job is left
        // out by the query.
        assertEquals(listOf("After-school sitter", "Weekend sitter"), model.uiState.jobs.map { it.entry.title })
        // Only the first job is marked selected.
        assertEquals(listOf(true, false), model.uiState.jobs.map { it.isSelected })
        // One application was sent, so the badge counts one.
        assertEquals(CountBadge(1), model.uiState.notificationCount)

        model.getApplicants(sitter.toString())
        // The applicant item's id starts empty and is set once the load for that job returns.
        idleUntil { model.applicantItem.id.isNotEmpty() }
        val shown = model.applicantItem
        assertEquals(caregiver.id.toString(), shown.id)
        assertEquals("Pat", shown.posterName)

        // Asks for an id the backend has no job for.
        model.getApplicants("999")
        // There is no state change to wait for here, so the test idles the looper for about half a
        // second of wall-clock time. It then checks that the shown applicant is unchanged, by
        // equality.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(shown, model.applicantItem)
    }
}
