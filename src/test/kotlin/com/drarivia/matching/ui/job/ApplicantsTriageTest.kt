/*
 * Runs the applicants triage against a stub backend that is started for each test and stopped in a
 * finally block. A job is posted through the app and the triage is built with its id. The test
 * waits until the triage starts the applicants list for a result, then compares that intent's
 * extras with the posted job. It feeds the list's back result into the triage and recreates the
 * triage from saved state. A job id the server does not hold instead ends the triage with nothing
 * started and no job loaded.
 */
package com.drarivia.matching.ui.job

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The applicants triage loads the seeker's job and opens its applicants list, or ends when the job can't be had. */
@RunWith(HostRunner::class)
class ApplicantsTriageTest {
    /**
     * Returns the controller without calling setup, so a test can keep it for recreate or call
     * setup and get on it directly.
     */
    private fun triage(jobId: Long) = Robolectric.buildActivity(ApplicantsTriageActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ApplicantsTriageActivity::class.java).putExtra("job_id", jobId))

    @Test fun theLoadedJobOpensTheHooplaApplicantsListWithItsDetailsAndItsResultClosesTheTriage() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "After-school sitter")

            val controller = triage(jobId).setup()
            val activity = controller.get()
            // The job comes from the backend after setup returns, so the test polls until the
            // triage has started its next screen rather than asserting at once.
            idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(activity.triageRequestCode, started.requestCode)
            val next = started.intent
            assertEquals("com.drarivia.matching.ui.job.HooplaApplicantsActivity", next.component!!.className)
            assertEquals(jobId, next.getLongExtra("job_id", 0))
            assertEquals("After-school sitter", next.getStringExtra("job_title"))
            assertEquals("CHILDCARE", next.getStringExtra("job_service_id"))
            assertEquals("GENERAL", next.getStringExtra("job_category"))
            // The end-date extra is present but empty, so the list receives an empty string for
            // it, not null.
            assertEquals("", next.getStringExtra("job_date_end"))
            // The start in the form the applicants list parses, the same instant as the one the family posted.
            val read = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // Both sides are parsed to Date and compared as instants. The expected value is parsed
            // in the default time zone, and the extra is read as UTC using the Date.toString
            // pattern.
            assertEquals(SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse("2026-12-21T09:00"),
                read.parse(next.getStringExtra("job_date")!!))
            assertEquals(jobId, activity.job!!.jobId)

            val list = Robolectric.buildActivity(HooplaApplicantsActivity::class.java, next).setup().get()
            list.onBackPressedDispatcher.onBackPressed()
            // Delivering the list's result to the triage through its shadow runs the triage's
            // result handling, after which the triage is finishing.
            shadowOf(activity).receiveResult(next, shadowOf(list).resultCode, shadowOf(list).resultIntent)
            assertEquals(true, activity.isFinishing)

            // Recreated with the loaded job in its saved state, the triage ends without opening the list again.
            val restored = controller.recreate().get()
            assertEquals(jobId, restored.job!!.jobId)
            assertEquals(true, restored.isFinishing)
            assertNull(shadowOf(restored).peekNextStartedActivityForResult())
        } finally {
            server.stop()
        }
    }

    @Test fun aJobTheServerDoesNotHoldEndsTheTriageWithoutOpeningAnything() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            // Only a sign-in has touched this backend, so no job exists under id 42.
            val activity = triage(42).setup().get()
            idleUntil { activity.isFinishing }
            assertNull(shadowOf(activity).peekNextStartedActivity())
            assertNull(activity.job)
        } finally {
            server.stop()
        }
    }
}
