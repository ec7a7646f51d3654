package com.drarivia.member

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.CareProfileActivity
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.member.view.profile.HooplaProviderProfileFragment
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity
import com.drarivia.payments.ui.upgrade.SeekerSelectPlan
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import listeners.ItemListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    /** The Hoopla applicants list's row tap (kind 21) opens the applicant's profile. */
    private fun openFromApplicants(memberId: Int): HooplaProviderProfileActivity {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ItemListener(launcher, 21).onItemClick(JSONObject().put("memberId", memberId), "CHILDCARE")
        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(HooplaProviderProfileActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, opened).setup().visible().get()
    }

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
            val screen = openFromApplicants(caregiver.id)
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

    /** A caregiver the server has no profile of: the server's message is shown, and its OK closes the profile. */
    @Test fun unknownCaregiverShowsTheServersMessage() {
        val server = startBackend()
        signIn(server, "lee@example.com", "SEEKER")
        try {
            val screen = openFromApplicants(9999)
            val profile = screen.supportFragmentManager.fragments.first { it is HooplaProviderProfileFragment }
            idleUntil { profile.childFragmentManager.findFragmentByTag("Error") != null }
            val error = profile.childFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
            assertEquals("This caregiver is not on file.", error.message)
            assertFalse(screen.isFinishing)
            shadowOf(Looper.getMainLooper()).idle()
            error.dialog!!.findViewById<View>(R.id.primaryCTA).performClick()
            assertTrue(screen.isFinishing)
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A caregiver opens their own profile from their account tab and shares it: the share sheet gets "Share my profile". */
    @Test fun caregiverSharesTheirProfile() {
        val server = startBackend()
        val caregiver = signIn(server, "ada@example.com", "SITTER")
        caregiver.profile.addProperty("firstName", "Ada")
        caregiver.profile.addProperty("serviceId", "CHILDCARE")
        try {
            val tab = Robolectric.buildActivity(CareProfileActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), CareProfileActivity::class.java)).setup().visible().get()
            idleUntil { UserSession.getInstance().providerProfile != null }
            tab.findViewById<View>(R.id.viewEditProfile).performClick()
            val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(tab).nextStartedActivity)
                .setup().visible().get()
            idleUntil { screen.findViewById<View>(R.id.shareMyProfileComposeView).visibility == View.VISIBLE }

            clickText(screen, "Share my profile")
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val share = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("Share my profile", share.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            UserSession.getInstance().providerProfile = null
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
            val screen = openFromApplicants(caregiver.id)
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

    /**
     * A family taps the safety card's driving-record check of a caregiver who has none on file: a family on the basic
     * plan is offered the upgrade, headed by the caregiver; once paying, the check's plans open for that caregiver.
     */
    @Test fun familyAsksForTheCaregiversBackgroundCheck() {
        val server = startBackend()
        val caregiver = server.state().addMember("eve@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Eve")
            addProperty("serviceId", "CHILDCARE")
        })
        caregiver.memberType = "PROVIDER"
        val family = signIn(server, "bo@example.com", "SEEKER")
        try {
            val screen = openFromApplicants(caregiver.id)
            idleUntil { screen.findViewById<TextView>(R.id.displayNameView)?.text?.toString() == "Hi, I'm Eve" }

            screen.findViewById<View>(R.id.mvrCTA).performClick()
            val upgrade = shadowOf(screen).nextStartedActivity
            assertEquals(SeekerSelectPlan::class.java.name, upgrade.component!!.className)
            assertEquals("Eve", upgrade.getStringExtra("firstName"))

            family.subscriptionType = "PREMIUM"
            (SessionState.getInstance() as SessionState).subscriptionType = "PREMIUM"
            screen.findViewById<View>(R.id.mvrCTA).performClick()
            val plans = shadowOf(screen).nextStartedActivity
            assertEquals(HooplaBgcSelectPlanActivity::class.java.name, plans.component!!.className)
            assertEquals(caregiver.id.toLong(), plans.getLongExtra("provider_id", 0L))
        } finally {
            (SessionState.getInstance() as SessionState).subscriptionType = null
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }
}
