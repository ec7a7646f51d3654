package com.drarivia.prematch.ui

import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobInfo
import com.drarivia.sdk.caremodules.JobRequests
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.JobRoutes

/** The job header shows a seeker's posted job as job/view gives it, and its toggle closes the job on the server. */
@RunWith(HostRunner::class)
class JobMiniProfileTest {
    /** A seeker's job screen holding the header. */
    class HeaderHost : BaseActivity()

    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    @Test fun theHeaderShowsTheJobAndItsToggleClosesTheJob() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            val jobs = JobRoutes.of(server.state())
            val jobId = jobs.postJob(JsonObject().apply {
                addProperty("memberId", seeker.id)
                addProperty("title", "babysitter")
                addProperty("city", "Austin")
                addProperty("state", "TX")
                addProperty("distance", 3)
                addProperty("posterType", "PARENT")
                addProperty("posterName", "Sue B")
                addProperty("startDate", "2026-12-21T09:00:00")
                addProperty("showResponses", true)
                addProperty("responseCount", 1)
            })
            val host = Robolectric.buildActivity(HeaderHost::class.java).setup().get()
            val header = JobMiniProfileFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, header).commitNow()
            JobRequests.getJob(jobId, host.defaultCareRequestGroup()) { response, _, _, _ ->
                header.bindJob(JobInfo(response.getJSONObject("data")), true)
            }
            idleUntil { header.jobInfo != null }

            fun text(id: Int) = header.requireView().findViewById<TextView>(id).text.toString()
            assertEquals("Babysitter", text(R.id.title))
            assertEquals("Monday, December 21, 2026", text(R.id.day_text))
            assertEquals("Austin, TX ", text(R.id.address_text))
            assertEquals("3 mi away", text(R.id.distance_text))
            assertEquals("Open", text(R.id.status))
            assertEquals("1 response", text(R.id.applications))
            assertEquals(View.VISIBLE, header.toggleButton.visibility)
            assertEquals(true, header.toggleButton.getState())

            header.toggleButton.performClick()
            assertEquals(false, header.toggleButton.getState())
            idleUntil { jobs.postedBy(seeker.id)[0].get("active").asString == "false" }
        } finally {
            server.stop()
        }
    }
}
