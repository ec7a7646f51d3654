package com.drarivia.matching.ui.job

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.JobRoutes

/** A caregiver named [name] applies to the job (job/apply); the server keeps the application's [date] and whether it is [declined]. */
internal fun applyTo(server: BackendServer, jobId: Long, name: String, date: String, declined: Boolean = false) {
    val member = signIn(server, "${name.lowercase()}@example.com", "SITTER")
    member.profile.addProperty("firstName", name)
    var status: ServerStatus? = null
    JobRequests.applyToJob(jobId, member.id.toLong(), "Hello, I'm $name.", false, null, null,
        ResponseCallback { _, s, _, _ -> status = s })
    idleUntil { status != null }
    JobRoutes.of(server.state()).applications(jobId)[member.id.toString()]!!.apply {
        addProperty("applicationDate", date)
        addProperty("declined", declined)
    }
}

/** The Hoopla applicants list of a seeker's job, as the applicants triage opens it. */
@RunWith(HostRunner::class)
class HooplaApplicantsTest {
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test fun theTriageOpensTheJobsApplicantsNewestFirstWithItsDeclinedCountWhichOpensTheDeclinedListAndItsJob() {
        val server = startBackend()
        try {
            val jobId = JobRoutes.of(server.state()).postJob(JsonObject().apply {
                addProperty("jobTitle", "After-school sitter")
                addProperty("serviceType", "CHILDCARE")
                addProperty("jobCategory", "Babysitter")
            })
            applyTo(server, jobId, "Ann", "2026-12-01T10:00:00")
            applyTo(server, jobId, "Bo", "2026-12-03T10:00:00")
            applyTo(server, jobId, "Cy", "2026-12-02T10:00:00", declined = true)
            signIn(server, "sue@example.com", "SEEKER")

            val triage = Robolectric.buildActivity(ApplicantsTriageActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), ApplicantsTriageActivity::class.java).putExtra("job_id", jobId))
                .setup().get()
            idleUntil { shadowOf(triage).peekNextStartedActivityForResult() != null }
            val opened = shadowOf(triage).nextStartedActivityForResult.intent
            val list = Robolectric.buildActivity(HooplaApplicantsActivity::class.java, opened).setup().get()
            val applicants = list.findViewById<RecyclerView>(R.id.applicants_list)
            idleUntil { rows(applicants) == listOf("Bo", "Ann") }
            val declined = list.findViewById<TextView>(R.id.declined_applicants)
            idleUntil { declined.visibility == View.VISIBLE }
            assertEquals("1 declined applicant", declined.text.toString())
            assertEquals(listOf("After-school sitter", "Job details", "Newest", "Filter"),
                visibleTexts(list.window.decorView).filter { it != "Bo" && it != "Ann" && it != declined.text }.take(4))

            declined.performClick()
            val next = shadowOf(list).nextStartedActivity
            assertEquals("com.drarivia.matching.ui.job.DeclinedApplicantsActivity", next.component!!.className)
            assertEquals(jobId, next.getLongExtra("JobId", 0))
            assertEquals("After-school sitter", next.getStringExtra("JobTitle"))
            assertEquals("CHILDCARE", next.getStringExtra("ServiceId"))

            val declinedList = Robolectric.buildActivity(DeclinedApplicantsActivity::class.java, next).setup().get()
            idleUntil { rows(declinedList.findViewById(R.id.declined_applicants_list)) == listOf("Cy") }
            assertEquals("After-school sitter", declinedList.title)
            shadowOf(declinedList).clickMenuItem(R.id.action_jobdetails)
            val details = shadowOf(declinedList).nextStartedActivityForResult
            assertEquals(6000, details.requestCode)
            assertEquals("com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity", details.intent.component!!.className)
            assertEquals(jobId, details.intent.getLongExtra("jobId", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun theSortPickedNamesTheListAndARenamedJobFromItsDetailsGoesBackToTheCaller() {
        val server = startBackend()
        try {
            val jobId = JobRoutes.of(server.state()).postJob(JsonObject().apply { addProperty("jobTitle", "Dog walker") })
            applyTo(server, jobId, "Ann", "2026-12-01T10:00:00")
            signIn(server, "sue@example.com", "SEEKER")
            val list = Robolectric.buildActivity(HooplaApplicantsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), HooplaApplicantsActivity::class.java)
                    .putExtra("job_id", jobId).putExtra("job_title", "Dog walker")).setup().get()
            val applicants = list.findViewById<RecyclerView>(R.id.applicants_list)
            idleUntil { rows(applicants) == listOf("Ann") }

            val sort = list.findViewById<TextView>(R.id.applicants_sort_label)
            sort.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0)
            idleUntil { sort.text.toString() == "Most reviews" && rows(applicants) == listOf("Ann") }

            list.findViewById<View>(R.id.details_label).performClick()
            val details = shadowOf(list).nextStartedActivityForResult
            assertEquals(6000, details.requestCode)
            shadowOf(list).receiveResult(details.intent, Activity.RESULT_OK, Intent().putExtra("JobTitle", "Dog walker, mornings"))
            assertEquals("Dog walker, mornings", list.title)
            list.onBackPressedDispatcher.onBackPressed()
            assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
            val back = shadowOf(list).resultIntent
            assertEquals(true, back.getBooleanExtra("JobChanged", false))
            assertEquals("Dog walker, mornings", back.getStringExtra("JobTitle"))
            assertEquals(jobId, back.getLongExtra("JobID", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun aJobWithoutApplicantsShowsTheEmptyStatesOfBothListsAndAJobTheServerLacksItsMessage() {
        val server = startBackend()
        try {
            val jobId = JobRoutes.of(server.state()).postJob(JsonObject().apply { addProperty("jobTitle", "Dog walker") })
            signIn(server, "sue@example.com", "SEEKER")
            fun open(id: Long) = Robolectric.buildActivity(HooplaApplicantsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), HooplaApplicantsActivity::class.java)
                    .putExtra("job_id", id).putExtra("job_title", "Dog walker")).setup().get()

            val empty = open(jobId)
            idleUntil { empty.findViewById<View>(R.id.zero_applicants).visibility == View.VISIBLE }
            assertEquals(View.GONE, empty.findViewById<View>(R.id.applicants_list).visibility)
            assertEquals(View.GONE, empty.findViewById<View>(R.id.declined_applicants).visibility)
            val noneDeclined = Robolectric.buildActivity(DeclinedApplicantsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), DeclinedApplicantsActivity::class.java).putExtra("JobId", jobId))
                .setup().get()
            idleUntil { noneDeclined.findViewById<View>(R.id.zero_applicants).visibility == View.VISIBLE }
            assertEquals(View.GONE, noneDeclined.findViewById<View>(R.id.declined_applicants_list).visibility)

            open(jobId + 1)
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No such job.", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
