package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** Marking a job as hired: the survey lists the job's applicants and the server keeps the one the seeker picks. */
@RunWith(HostRunner::class)
class HiringSurveyTest {
    @Test fun theSeekerPicksWhomSheHiredFromTheApplicantsAndTheServerKeepsIt() {
        val server = startBackend()
        try {
            val routes = JobRoutes.of(server.state())
            val jobId = routes.postJob(JsonObject().apply { addProperty("jobTitle", "After-school sitter") })
            val applicants = listOf("Ann", "Bo").map { name ->
                val member = signIn(server, "${name.lowercase()}@example.com", "SITTER")
                member.profile.addProperty("firstName", name)
                var status: ServerStatus? = null
                JobRequests.applyToJob(jobId, member.id.toLong(), "Hello, I'm $name.", false, null, null,
                    ResponseCallback { _, s, _, _ -> status = s })
                idleUntil { status != null }
                assertEquals(ServerStatus.OK, status)
                member
            }
            signIn(server, "sue@example.com", "SEEKER")

            val intent = Intent(ApplicationProvider.getApplicationContext(), HiringSurveyActivity::class.java).putExtra("jobId", jobId)
            val survey = Robolectric.buildActivity(HiringSurveyActivity::class.java, intent).setup().get()
            val list = survey.findViewById<LinearLayout>(R.id.hire_survey_items)
            idleUntil { list.childCount == 2 }
            val boxes = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
            assertEquals(listOf("Ann", "Bo"), boxes.map { it.text.toString() }.sorted())
            boxes.first { it.text == "Bo" }.isChecked = true

            survey.findViewById<android.view.View>(R.id.cta_continue).performClick()
            idleUntil { survey.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
            assertEquals(applicants[1].id.toLong(), routes.hired(jobId)!!.single().asLong)
        } finally {
            server.stop()
        }
    }
}
