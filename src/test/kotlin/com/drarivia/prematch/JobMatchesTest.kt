package com.drarivia.prematch

import android.os.Looper
import android.view.View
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
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A caregiver's Jobs tab, her job matches: the open jobs families posted, less those applied to; a row opens its job,
 * whose Apply checks it again and opens the job's apply link, or says so when she has applied to it already.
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

    @Test fun theJobsTabListsTheMatchesWhoseRowOpensTheJobWhoseApplyOpensItsApplyLink() {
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
        val view = jobViewStartedBy(home.get(), first)
        assertEquals(first.toString(), applyLinkOf(view).data!!.getQueryParameter("jobId"))

        // Once she has applied, the row still listed opens the job, whose Apply says she can't apply again.
        apply(first, caregiver.id)
        list.getChildAt(0).performClick()
        val again = jobViewStartedBy(home.get(), first)
        assertTrue(applyErrorOf(again).contains(again.getString(R.string.unable_to_apply)))
    }
}
