package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.ServerStatus
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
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
import org.robolectric.shadows.ShadowToast

/**
 * A caregiver's job matches (nothing in the tree hosts the fragment: it is hosted here on its own): the open jobs
 * families posted, less those applied to; one applied to leaves the list.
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

    @Test fun theMatchesAreListedAndOneAppliedToLeavesTheList() {
        val (_, first) = postJobThroughApp(server, "After-school sitter")
        val (_, applied) = postJobThroughApp(server, "Date night", family = "Ann")
        val caregiver = signIn(server, "cora@example.com", "PROVIDER")
        apply(applied, caregiver.id)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val matches = HooplaProviderJobMatchesFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, matches).commitNow()
        val list = matches.requireView().findViewById<RecyclerView>(R.id.jobMatchesList)
        idleUntil { list.adapter?.itemCount == 1 && "Sue" in visibleTexts(list) }
        assertTrue(visibleTexts(list).toString(), "Waltham · 0 mi · \$15/hr" in visibleTexts(list))

        // The tapped row is only recorded (the first commit opens no job from it): the application is sent as the app
        // sends it, and the job screen's answer handed back.
        list.getChildAt(0).performClick()
        apply(first, caregiver.id)
        matches.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("JobMatchApplied", true))
        host.pause().resume()
        assertEquals(0, list.adapter!!.itemCount)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.ui.resources.ViewIds.messageLabel)
        assertEquals(host.get().getString(R.string.toast_application_sent), toast.text.toString())
        idleUntil { matches.viewModel.jobMatches.value?.isEmpty() == true }
    }
}
