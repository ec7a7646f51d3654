package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.ServerStatus
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.ui.HooplaProviderJobMatchesFragment
import com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A caregiver's Jobs tab, her job matches: the open jobs families posted, less those applied to; a row opens its job,
 * and one applied to leaves the list.
 */
@RunWith(HostRunner::class)
class JobMatchesTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        server.stop()
    }

    /** The caregiver's application, as the app sends it. */
    private fun apply(jobId: Long, caregiverId: Int) {
        var status: ServerStatus? = null
        JobRequests.applyToJob(jobId, caregiverId.toLong(), "Hello, I can help.", false, null, null) { _, s, _, _ -> status = s }
        idleUntil { status != null }
    }

    @Test fun theJobsTabListsTheMatchesWhoseRowOpensTheJobAndOneAppliedToLeavesTheList() {
        val (_, first) = postJobThroughApp(server, "After-school sitter")
        val (_, applied) = postJobThroughApp(server, "Date night", family = "Ann")
        val caregiver = signIn(server, "cora@example.com", "PROVIDER")
        apply(applied, caregiver.id)

        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup()
        home.get().navigationBar!!.findViewWithTag<View>(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.get().getString(R.string.navigation_item_jobs), shownTab(home.get()))
        val matches = home.get().shownFragment as HooplaProviderJobMatchesFragment
        val list = matches.requireView().findViewById<RecyclerView>(R.id.jobMatchesList)
        idleUntil { list.adapter?.itemCount == 1 && "Sue" in visibleTexts(list) }
        assertTrue(visibleTexts(list).toString(), "Waltham · 0 mi · \$15/hr" in visibleTexts(list))

        list.getChildAt(0).performClick()
        val job = shadowOf(home.get()).nextStartedActivity
        assertEquals(HooplaProviderViewJobActivity::class.java.name, job.component!!.className)
        assertEquals(first, job.getLongExtra("jobId", 0))
        // The caregiver applies as the app sends it, and the job screen's answer (request 1000) comes back.
        apply(first, caregiver.id)
        shadowOf(home.get()).receiveResult(job, Activity.RESULT_OK, Intent().putExtra("JobMatchApplied", true))
        home.pause().resume()
        assertEquals(0, list.adapter!!.itemCount)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.ui.resources.ViewIds.messageLabel)
        assertEquals(home.get().getString(R.string.toast_application_sent), toast.text.toString())
        idleUntil { matches.viewModel.jobMatches.value?.isEmpty() == true }
    }
}
