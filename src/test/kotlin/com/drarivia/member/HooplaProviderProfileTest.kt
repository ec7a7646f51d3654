package com.drarivia.member

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import listeners.ItemListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.drarivia.android.careview.R
import stubs.backend.ProfileRoutes

/** A family opens a caregiver's profile from the server's details, favorites the caregiver and starts a message. */
@RunWith(HostRunner::class)
class HooplaProviderProfileTest {
    @Test fun seekerOpensAndFavoritesTheProfile() {
        val server = startBackend()
        val caregiver = server.state().addMember("sam@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Sam")
            addProperty("lastName", "Lee")
            addProperty("city", "Austin")
            addProperty("state", "TX")
            addProperty("gender", "F")
            addProperty("serviceId", "CHILDCARE")
            addProperty("experienceSummary", "Ten years of caring for toddlers.")
        })
        caregiver.memberType = "PROVIDER"
        val family = signIn(server, "pat@example.com", "SEEKER")
        try {
            val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The Hoopla applicants list's row tap (kind 21) opens the applicant's profile.
            ItemListener(launcher, 21).onItemClick(JSONObject().put("memberId", caregiver.id), "CHILDCARE")
            val opened = shadowOf(launcher).nextStartedActivity
            assertEquals(HooplaProviderProfileActivity::class.java.name, opened.component!!.className)
            val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, opened).setup().visible().get()
            idleUntil { screen.findViewById<TextView>(R.id.displayNameView)?.text?.toString() == "Hi, I'm Sam" }
            assertEquals("Austin, TX", screen.findViewById<TextView>(R.id.locationView).text.toString())

            screen.findViewById<View>(R.id.toolbarFavoriteView).performClick()
            idleUntil { ProfileRoutes.of(server.state()).favorites(family.id) == listOf(caregiver.id.toString()) }

        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A caregiver the server has no profile of: the server's message is shown and the profile closes. */
    @Test fun unknownCaregiverShowsTheServersMessage() {
        val server = startBackend()
        signIn(server, "lee@example.com", "SEEKER")
        try {
            val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            ItemListener(launcher, 21).onItemClick(JSONObject().put("memberId", 9999), "CHILDCARE")
            val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
                .setup().visible().get()
            idleUntil { screen.isFinishing }
            assertEquals("This caregiver is not on file.", ShadowToast.getTextOfLatestToast())
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** The message button of a caregiver the family may write to opens the conversation with them. */
    @Test fun seekerMessagesFromTheProfile() {
        val server = startBackend()
        val caregiver = server.state().addMember("kai@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Kai")
            addProperty("city", "Austin")
            addProperty("state", "TX")
            addProperty("serviceId", "CHILDCARE")
        })
        caregiver.memberType = "PROVIDER"
        signIn(server, "ray@example.com", "SEEKER")
        try {
            val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            ItemListener(launcher, 21).onItemClick(JSONObject().put("memberId", caregiver.id), "CHILDCARE")
            val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
                .setup().visible().get()
            idleUntil { screen.findViewById<TextView>(R.id.displayNameView)?.text?.toString() == "Hi, I'm Kai" }

            screen.findViewById<View>(R.id.messageCTA).performClick()
            var conversation: android.content.Intent? = null
            val end = System.currentTimeMillis() + 10_000
            while (conversation == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                conversation = shadowOf(screen).nextStartedActivity
                Thread.sleep(5)
            }
            val alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("started: alert=" + alert?.findViewById<TextView>(android.R.id.message)?.text + " toast=" +
                ShadowToast.getTextOfLatestToast(), "com.drarivia.android.messaging.HooplaConversationActivity",
                conversation?.component?.className)
            assertEquals(caregiver.id.toLong(), conversation!!.getLongExtra("profileId", 0L))
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }
}
