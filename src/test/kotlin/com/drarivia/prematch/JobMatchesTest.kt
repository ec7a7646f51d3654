package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.ui.HooplaProviderJobMatchesFragment
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubs.backend.JobRoutes

/** A caregiver's job matches: the open jobs the server holds, less those applied to; one applied to leaves the list. */
@RunWith(HostRunner::class)
class JobMatchesTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        server.stop()
    }

    private fun job(seekerId: Int, title: String) = JsonParser.parseString("""{"memberId":$seekerId,"serviceType":"CHILDCARE",
        "jobTitle":"$title","city":"Austin","rateFrom":20,"rateTo":25,"ages":[{"minAge":3,"maxAge":7}]}""").asJsonObject

    @Test fun theMatchesAreListedAndOneAppliedToLeavesTheList() {
        val seeker = server.state().addMember("sue@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Sue") })
        val jobs = JobRoutes.of(server.state())
        val first = jobs.postJob(job(seeker.id, "After-school sitter"))
        val applied = jobs.postJob(job(seeker.id, "Date night"))
        val caregiver = signIn(server, "cora@example.com", "PROVIDER")
        jobs.applications(applied)[caregiver.id.toString()] = JsonObject()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val matches = HooplaProviderJobMatchesFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, matches).commitNow()
        val list = matches.requireView().findViewById<RecyclerView>(R.id.jobMatchesList)
        idleUntil { list.adapter?.itemCount == 1 && "Sue" in visibleTexts(list) }
        assertTrue("Austin · 0 mi · \$20/hr" in visibleTexts(list))
        assertTrue("1 children, 3 yrs - 7 yrs" in visibleTexts(list))

        list.getChildAt(0).performClick()
        jobs.applications(first)[caregiver.id.toString()] = JsonObject()
        matches.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("JobMatchApplied", true))
        host.pause().resume()
        assertEquals(0, list.adapter!!.itemCount)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.ui.resources.ViewIds.messageLabel)
        assertEquals(host.get().getString(R.string.toast_application_sent), toast.text.toString())
        idleUntil { matches.viewModel.jobMatches.value?.isEmpty() == true }
    }
}
