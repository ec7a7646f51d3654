/*
 * Signs a caregiver in against the local backend, adds a member to the backend's state, and opens
 * MessageComposeActivity addressed to that member. A SeekerMiniProfileFragment is added into the
 * container id the screen looks it up by, and showProfileFor is called twice: once for an id the
 * server doesn't know and once for the added member. Each call answers through its callback on the
 * main looper, so idleUntil runs the looper until an answer arrives before the header's views are
 * checked.
 */
package com.drarivia.android.careview.ui.common

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.inbox.MessageComposeActivity
import com.drarivia.common.ui.ProfileUsage
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import status.ResponseStatus

/**
 * A caregiver writes to a family: the compose screen's seeker header, hosted where the screen looks it up, shows the
 * family's profile as the server keeps it.
 */
@RunWith(HostRunner::class)
class SeekerMiniProfileTest {
    /**
     * Created with each test instance and stopped after the test.
     */
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    @Test fun theHeaderShowsTheFamilyAndAnUnknownOneLeavesItHidden() {
        signIn(server, "pat@example.com", "PROVIDER")
        val family = server.state().addMember("dana@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Dana"); addProperty("lastName", "Lee")
            addProperty("city", "Austin"); addProperty("state", "TX")
        })
        // Set after addMember, so the stored member is a seeker before the screen asks for it.
        family.memberType = "SEEKER"
        val intent = Intent(ApplicationProvider.getApplicationContext(), MessageComposeActivity::class.java)
            .putExtra("recipient_id", family.id.toLong()).putExtra("is_recipient_provider", false)
        val screen = Robolectric.buildActivity(MessageComposeActivity::class.java, intent).setup().visible().get()
        val header = SeekerMiniProfileFragment().apply { mUsage = ProfileUsage.MESSAGE_DETAIL }
        // commitNow adds the fragment at once, so the lookup below finds it without idling the
        // looper.
        screen.supportFragmentManager.beginTransaction().add(R.id.compose_msg_seeker_mini_profile, header).commitNow()
        assertSame(header, screen.supportFragmentManager.findFragmentById(R.id.compose_msg_seeker_mini_profile))

        val answers = mutableListOf<Pair<ResponseStatus, String?>>()
        // Adding 1000 to the member's id gives one no member has; the answer is ERROR with "No
        // such member." and the header stays GONE.
        header.showProfileFor(family.id + 1000L, null) { status, message, _ -> answers += status to message }
        idleUntil { answers.isNotEmpty() }
        assertEquals(ResponseStatus.ERROR to "No such member.", answers.single())
        assertEquals(View.GONE, header.requireView().findViewById<View>(R.id.profile_header).visibility)

        // Cleared so single() below sees only the second call's answer.
        answers.clear()
        header.showProfileFor(family.id.toLong(), null) { status, message, _ -> answers += status to message }
        idleUntil { answers.isNotEmpty() }
        assertEquals(ResponseStatus.OK, answers.single().first)
        val view = header.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.profile_header).visibility)
        assertEquals("Dana Lee", view.findViewById<TextView>(R.id.name).text.toString())
        // City and state are joined with a comma, e.g. Austin and TX give "Austin, TX".
        assertEquals("Austin, TX", view.findViewById<TextView>(R.id.address_text).text.toString())
        // This label stays hidden for this member.
        assertEquals(View.GONE, view.findViewById<View>(R.id.smb_member_label).visibility)
    }
}
