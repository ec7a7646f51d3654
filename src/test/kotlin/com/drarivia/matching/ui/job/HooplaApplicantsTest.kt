/*
 * Exercises the Hoopla applicants list against the stub backend, reaching it the same way the app
 * does: openApplicants runs the applicants triage and builds the list from the intent the triage
 * starts. applyTo applies through JobRequests, then edits the stored application's date and
 * declined flag in the backend state, so a test can set the order and the declined count. The
 * seeker signs in again before the list opens. The tests read the rendered rows and visible texts,
 * and click through to the declined list and the job details. They feed the details result back to
 * check what the list returns to its caller.
 */
package com.drarivia.matching.ui.job

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.attribute2.views
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.JobRoutes

/** A caregiver named [name] applies to the job (job/apply); the server keeps the application's [date] and whether it is [declined]. */
internal fun applyTo(server: BackendServer, jobId: Long, name: String, date: String, declined: Boolean = false) {
    // Signing in as the caregiver makes the apply request go out as that member, with an email
    // built from the lowercased name.
    val member = signIn(server, "${name.lowercase()}@example.com", "SITTER")
    member.profile.addProperty("firstName", name)
    var status: ServerStatus? = null
    // The callback only records the status, so any answer, success or failure, ends the wait
    // below.
    JobRequests.applyToJob(jobId, member.id.toLong(), "Hello, I'm $name.", false, null, null,
        ResponseCallback { _, s, _, _ -> status = s })
    idleUntil { status != null }
    // Applications are keyed by the member id as a string, and !! throws if the apply never
    // reached the server. The apply call passes no date or declined flag, so both are written into
    // the stored application afterwards.
    JobRoutes.of(server.state()).applications(jobId)[member.id.toString()]!!.apply {
        addProperty("applicationDate", date)
        addProperty("declined", declined)
    }
}

/** The list the applicants triage opens for the job. */
internal fun openApplicants(jobId: Long): HooplaApplicantsActivity {
    // The triage is fully set up and polled until it starts the list for a result, so the returned
    // list carries exactly the extras the triage built.
    val triage = Robolectric.buildActivity(ApplicantsTriageActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ApplicantsTriageActivity::class.java).putExtra("job_id", jobId)).setup().get()
    idleUntil { shadowOf(triage).peekNextStartedActivityForResult() != null }
    return Robolectric.buildActivity(HooplaApplicantsActivity::class.java, shadowOf(triage).nextStartedActivityForResult.intent).setup().get()
}

/** The Hoopla applicants list of a seeker's job, as the applicants triage opens it. */
@RunWith(HostRunner::class)
class HooplaApplicantsTest {
    /**
     * Reads only the rows currently laid out as children and casts each one to TextView, so every
     * row must be a single text view.
     */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test fun theTriageOpensTheJobsApplicantsNewestFirstWithItsDeclinedCountWhichOpensTheDeclinedListAndItsJob() {
        val server = startBackend()
        try {
            val (sue, jobId) = postJobThroughApp(server, "After-school sitter")
            applyTo(server, jobId, "Ann", "2026-12-01T10:00:00")
            applyTo(server, jobId, "Bo", "2026-12-03T10:00:00")
            applyTo(server, jobId, "Cy", "2026-12-02T10:00:00", declined = true)
            signInAgain(server, sue)

            val list = openApplicants(jobId)
            val applicants = list.findViewById<RecyclerView>(R.id.applicants_list)
            // The applicant with the latest application date leads, the earlier one follows, and
            // the declined applicant stays out of the main list.
            idleUntil { rows(applicants) == listOf("Bo", "Ann") }
            val declined = list.findViewById<TextView>(R.id.declined_applicants)
            idleUntil { declined.visibility == View.VISIBLE }
            assertEquals("1 declined applicant", declined.text.toString())
            // Applicant names and the declined label are filtered out, so the first five visible
            // texts are the header: title, formatted start, details link, sort label and filter.
            assertEquals(listOf("After-school sitter", "Mon, Dec 21, 09 AM", "Job details", "Newest", "Filter"),
                visibleTexts(list.window.decorView).filter { it != "Bo" && it != "Ann" && it != declined.text }.take(5))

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
            // The declined list's details menu uses request code 6000, the same code the main
            // list's details link uses below.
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
            val (sue, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            applyTo(server, jobId, "Ann", "2026-12-01T10:00:00")
            signInAgain(server, sue)
            val list = openApplicants(jobId)
            val applicants = list.findViewById<RecyclerView>(R.id.applicants_list)
            idleUntil { rows(applicants) == listOf("Ann") }

            val sort = list.findViewById<TextView>(R.id.applicants_sort_label)
            sort.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0)
            idleUntil { sort.text.toString() == "Most reviews" && rows(applicants) == listOf("Ann") }

            list.findViewById<View>(R.id.details_label).performClick()
            val details = shadowOf(list).nextStartedActivityForResult
            assertEquals(6000, details.requestCode)
            val job = Robolectric.buildActivity(HooplaSeekerViewJobActivity::class.java, details.intent).setup().get()
            idleUntil { job.viewModel.jobDetails != null }
            shadowOf(job).clickMenuItem(R.id.edit_job)
            // The first CareEditText found under the details parent is the one edited, and the
            // later title checks rely on it being the job title.
            job.findViewById<ViewGroup>(R.id.job_details_parent).let { views(it) }.filterIsInstance<CareEditText>().first()
                .setText("Dog walker, mornings")
            shadowOf(job).clickMenuItem(R.id.save_job)
            idleUntil { !job.viewModel.isEditing }
            // The job screen's result is delivered to the list by hand, and the list takes the new
            // title from it.
            shadowOf(list).receiveResult(details.intent, shadowOf(job).resultCode, shadowOf(job).resultIntent)
            assertEquals("Dog walker, mornings", list.title)
            list.onBackPressedDispatcher.onBackPressed()
            // Going back after the rename ends the list with RESULT_OK and an intent holding
            // JobChanged, the new title under JobTitle and the id under JobID.
            assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
            val back = shadowOf(list).resultIntent
            assertEquals(true, back.getBooleanExtra("JobChanged", false))
            assertEquals("Dog walker, mornings", back.getStringExtra("JobTitle"))
            assertEquals(jobId, back.getLongExtra("JobID", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun aJobWithoutApplicantsShowsTheEmptyStateAndNoDeclinedCount() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            val empty = openApplicants(jobId)
            idleUntil { empty.findViewById<View>(R.id.zero_applicants).visibility == View.VISIBLE }
            // With no applicants, both the list and the declined count are hidden, leaving only
            // the empty state.
            assertEquals(View.GONE, empty.findViewById<View>(R.id.applicants_list).visibility)
            assertEquals(View.GONE, empty.findViewById<View>(R.id.declined_applicants).visibility)
        } finally {
            server.stop()
        }
    }
}
