package com.drarivia.seeker.mhp

import android.os.Looper
import api.ApplicantsApi
import api.JobsApi
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.seeker.mhp.guided.withJob.GMHPWithJobViewModel
import com.google.gson.JsonObject
import jobs.CountBadge
import jobsearch.JobSearchRepository
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import search.SearchQueryProvider
import stubs.backend.JobRoutes
import tracking.MyHomePageTracker

/**
 * The guided seeker home with a job: the seeker's jobs that match the search, the first one shown with its count of
 * applications, and that job's first applicant; an unknown job keeps the applicant shown.
 */
@RunWith(HostRunner::class)
class GMHPWithJobViewModelTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
        server.stop()
    }

    @Test fun theMatchingJobsAndTheFirstApplicantAreShown() {
        val seeker = signIn(server, "dana@example.com", "SEEKER")
        val caregiver = server.state().addMember("pat@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Pat") })
        val jobs = JobRoutes.of(server.state())
        val sitter = jobs.postJob(JsonObject().apply { addProperty("memberId", seeker.id); addProperty("jobTitle", "After-school sitter") })
        jobs.postJob(JsonObject().apply { addProperty("memberId", seeker.id); addProperty("jobTitle", "House cleaning") })
        jobs.postJob(JsonObject().apply { addProperty("memberId", seeker.id); addProperty("jobTitle", "Weekend sitter") })
        jobs.applications(sitter)[caregiver.id.toString()] = JsonObject().apply { addProperty("applicationDate", "2026-12-01T10:00:00") }
        val model = GMHPWithJobViewModel(object : JobSearchRepository {}, object : SearchQueryProvider {
            override fun getQuery() = "sitter"
        }, JobsApi(), ApplicantsApi(), object : MyHomePageTracker {}, UserSession.getInstance(), Logger())
        idleUntil { model.uiState.jobs.isNotEmpty() }
        assertEquals(listOf("After-school sitter", "Weekend sitter"), model.uiState.jobs.map { it.entry.title })
        assertEquals(listOf(true, false), model.uiState.jobs.map { it.isSelected })
        assertEquals(CountBadge(1), model.uiState.notificationCount)

        model.getApplicants(sitter.toString())
        idleUntil { model.applicantItem.id.isNotEmpty() }
        val shown = model.applicantItem
        assertEquals(caregiver.id.toString(), shown.id)
        assertEquals("Pat", shown.posterName)

        model.getApplicants("999")
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(shown, model.applicantItem)
    }
}
