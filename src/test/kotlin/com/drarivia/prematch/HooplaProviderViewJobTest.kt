package com.drarivia.prematch

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.attribute2.views
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.dashboardCards
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The job view that [screen] started for the job, with the job loaded and its apply button shown. */
fun jobViewStartedBy(screen: android.app.Activity, jobId: Long): HooplaProviderViewJobActivity {
    val started = shadowOf(screen).nextStartedActivity
    assertEquals(HooplaProviderViewJobActivity::class.java.name, started.component!!.className)
    assertEquals(jobId, started.getLongExtra("jobId", 0))
    val view = Robolectric.buildActivity(HooplaProviderViewJobActivity::class.java, started).setup().get()
    idleUntil { view.findViewById<View>(R.id.hoopla_apply_button) != null }
    return view
}

/** Apply on the job view, and the link it starts (a view of the apply page). */
fun applyLinkOf(view: HooplaProviderViewJobActivity): Intent {
    view.findViewById<View>(R.id.hoopla_apply_button).performClick()
    idleUntil { shadowOf(view).peekNextStartedActivity() != null }
    val link = shadowOf(view).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, link.action)
    return link
}

/** Apply on the job view, and the texts of the error it shows instead. */
fun applyErrorOf(view: HooplaProviderViewJobActivity): List<String> {
    view.findViewById<View>(R.id.hoopla_apply_button).performClick()
    idleUntil { view.supportFragmentManager.findFragmentByTag("Error") != null }
    val error = view.supportFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
    shadowOf(Looper.getMainLooper()).idle()
    return visibleTexts(error.dialog!!.window!!.decorView)
}

/** A caregiver opens a family's posted job from the jobs card of her home in the Hoopla job view, reads its pages and applies to it. */
@RunWith(HostRunner::class)
class HooplaProviderViewJobTest {
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /** The job view that the job's row on the caregiver's home (its dashboard's jobs card) opens, with the job loaded. */
    private fun open(jobId: Long): HooplaProviderViewJobActivity {
        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        dashboardCards(home, 5).findViewById<ViewGroup>(R.id.jobs_container).getChildAt(0).performClick()
        return jobViewStartedBy(home, jobId)
    }

    @Test fun everyPageOfTheJobShowsAndApplyOpensTheApplyLinkOfTheJob() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            signIn(server, "cara@example.com", "SITTER")
            val view = open(jobId)
            val job = view.viewModel.jobDetails!!
            assertEquals("Dog walker", job.mJobTitle)
            assertEquals("Waltham, MA", "${job.mJobInfo!!.city}, ${job.mJobInfo!!.state}")
            assertEquals(15, job.mJobInfo!!.hourlyRateFrom)
            val texts = visibleTexts(view.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("ABOUT THE JOB", "Three afternoons a week.")))
            // Next goes on to the job's last page, its place, start and rates; no Next follows it.
            views(view.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Next" && it.isShown }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val last = visibleTexts(view.window.decorView)
            assertTrue(last.toString(), last.containsAll(listOf("LOCATION AND PAY", "02451", "2026-12-21T09:00", "15", "20")))
            assertFalse(last.toString(), "ABOUT THE JOB" in last || "Post" in last || "Next" in last)

            assertEquals(jobId.toString(), applyLinkOf(view).data!!.getQueryParameter("jobId"))
            assertTrue(view.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun aJobAlreadyAppliedToIsNotAppliedAgainAndTheViewSaysSo() {
        val server = startBackend()
        try {
            val (_, jobId) = postJobThroughApp(server, "Dog walker", "PETCAREXX")
            val member = signIn(server, "cara@example.com", "SITTER")
            val view = open(jobId)
            JobRequests.applyToJob(jobId, member.id.toLong(), "I walk dogs every day", false, null, null) { _, _, _, _ -> }
            idleUntil { JobRoutes.of(server.state()).applications(jobId).isNotEmpty() }
            assertTrue(applyErrorOf(view).contains(view.getString(R.string.unable_to_apply)))
            assertFalse(view.isFinishing)
            assertEquals(null, shadowOf(view).peekNextStartedActivity())
        } finally {
            server.stop()
        }
    }
}
