package com.drarivia.member

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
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
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import com.drarivia.patternlib.ViewsReviewsMicroAttributes
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.whinc.widget.ratingbar.RatingBar
import app.care.profile.navigation.ProfileNavigatorImpl
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.messaging.HooplaConversationActivity
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.MessageRoutes
import viewmodels.ProviderListViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.android.careview.R
import stubs.backend.ProfileRoutes

/** Keeps a caregiver's account at the server: [first] [last] of Austin, TX, giving child care. */
internal fun addCaregiver(server: BackendServer, first: String, last: String): BackendState.Member =
    server.state().addMember("$first.$last@example.com".lowercase(), "secret12", JsonObject().apply {
        addProperty("firstName", first)
        addProperty("lastName", last)
        addProperty("city", "Austin")
        addProperty("state", "TX")
        addProperty("zip", "78701")
        addProperty("serviceId", "CHILDCARE")
    }).apply { memberType = "PROVIDER" }

/** Opens a caregiver's child care profile as the app's profile navigator does; with [first], once it greets with it. */
internal fun openProfile(memberId: Int, first: String? = null): HooplaProviderProfileActivity {
    val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    ProfileNavigatorImpl().openProviderProfile(launcher, memberId, false, "CHILDCARE")
    val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
        .setup().visible().get()
    first?.let { idleUntil { screen.findViewById<TextView>(R.id.displayNameView)?.text?.toString() == "Hi, I'm $it" } }
    return screen
}

/** The signed-in family hearts the caregiver on the caregiver's profile, which the server keeps. */
internal fun favoriteOnTheProfile(server: BackendServer, family: BackendState.Member, caregiver: BackendState.Member) {
    val screen = openProfile(caregiver.id, caregiver.profile.get("firstName").asString)
    screen.findViewById<View>(R.id.toolbarFavoriteView).performClick()
    idleUntil { caregiver.id.toString() in ProfileRoutes.of(server.state()).favorites(family.id) }
}

/** Signs in a caregiver named [first] who gives [service], as the tests of their own profile have them. */
internal fun signInCaregiver(server: BackendServer, first: String, service: String = "CHILDCARE"): BackendState.Member =
    signIn(server, "${first.lowercase()}@example.com", "SITTER").apply {
        profile.addProperty("firstName", first)
        profile.addProperty("serviceId", service)
    }

/** After a test of a caregiver's own profile: the profile the account tab kept goes, the session is signed out. */
internal fun signOutCaregiver(server: BackendServer) {
    UserSession.getInstance().providerProfile = null
    signOut(server)
}

/** The signed-in caregiver's own profile, as their account tab's "View/edit profile" opens it, once it is fetched. */
internal fun openOwnProfile(): HooplaProviderProfileActivity {
    val tab = Robolectric.buildActivity(CareProfileActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CareProfileActivity::class.java)).setup().visible().get()
    idleUntil { UserSession.getInstance().providerProfile != null }
    tab.findViewById<View>(R.id.viewEditProfile).performClick()
    val screen = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(tab).nextStartedActivity)
        .setup().visible().get()
    idleUntil { profileOf(screen).mViewModel.providerProfileModel != null }
    return screen
}

/** The profile screen turned, as a rotation does: the one the system builds again, once it is resumed. */
internal fun turn(screen: HooplaProviderProfileActivity): HooplaProviderProfileActivity {
    screen.recreate()
    shadowOf(Looper.getMainLooper()).idle()
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .filterIsInstance<HooplaProviderProfileActivity>().single()
}

/** The profile screen's fragment, which holds its cards. */
internal fun profileOf(screen: HooplaProviderProfileActivity): HooplaProviderProfileFragment =
    screen.supportFragmentManager.fragments.filterIsInstance<HooplaProviderProfileFragment>().single()

/**
 * A family named [family] signs in and reviews the caregiver from their profile's "Write a recommendation": five stars,
 * hired, would rehire, and [text]. The review form reaches the server on 8080 (startBackendOn8080).
 */
internal fun reviewOnTheProfile(caregiver: BackendState.Member, server: BackendServer, family: String, text: String) {
    signIn(server, "${family.lowercase()}@example.com", "SEEKER").profile.addProperty("firstName", family)
    val first = caregiver.profile.get("firstName").asString
    val profile = openProfile(caregiver.id, first)
    profile.findViewById<View>(R.id.recommendationsCTA).performClick()
    val form = Robolectric.buildActivity(SubmitReviewActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    idleUntil { form.title == "Review $first" }
    val stars = form.findViewById<RatingBar>(R.id.submit_review_rating_bar)
    val now = SystemClock.uptimeMillis()
    stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
    form.findViewById<TextView>(R.id.provider_relation_hired).performClick()
    form.findViewById<ViewsReviewsMicroAttributes>(R.id.submit_review_provider_rehire_attr).positiveButton.performClick()
    form.submitReviewEditText.setText(text)
    form.findViewById<TextView>(R.id.review_submission_cta).performClick()
    idleUntil { form.isFinishing }
}

/** A family opens a caregiver's profile from the server's details, favorites the caregiver and starts a message. */
@RunWith(HostRunner::class)
class HooplaProviderProfileTest {
    /** The family hearts the caregiver on the profile: the app's lists read the caregiver back as favourite and as viewed. */
    @Test fun seekerOpensAndFavoritesTheProfile() {
        val server = startBackend()
        val caregiver = addCaregiver(server, "Sam", "Lee")
        val family = signIn(server, "pat@example.com", "SEEKER")
        try {
            val screen = openProfile(caregiver.id, "Sam")
            assertEquals("Austin, TX", screen.findViewById<TextView>(R.id.locationView).text.toString())
            screen.findViewById<View>(R.id.toolbarFavoriteView).performClick()
            idleUntil { ProfileRoutes.of(server.state()).favorites(family.id) == listOf(caregiver.id.toString()) }

            val lists = mutableMapOf<String, List<String>>()
            for (list in listOf("FAVORITE", "RECENTLY_VIEWED")) {
                ProviderListViewModel.fetch(list) { lists[list] = it.map { JSONObject(it.toString()).optString("displayName") } }
            }
            idleUntil { lists.size == 2 }
            assertEquals(mapOf("FAVORITE" to listOf("Sam L."), "RECENTLY_VIEWED" to listOf("Sam L.")), lists)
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
            val screen = openProfile(9999)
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
        val caregiver = signInCaregiver(server, "Ada")
        try {
            val screen = openOwnProfile()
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

    /**
     * The message button opens the conversation with the caregiver: the family's first message starts the thread at
     * the server and shows in it, and the button opens that thread again.
     */
    @Test fun seekerMessagesFromTheProfile() {
        val server = startBackend()
        val caregiver = addCaregiver(server, "Kai", "Moss")
        signIn(server, "ray@example.com", "SEEKER")
        try {
            val screen = openProfile(caregiver.id, "Kai")
            fun conversation(): HooplaConversationActivity {
                screen.findViewById<View>(R.id.messageCTA).performClick()
                idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
                return Robolectric.buildActivity(HooplaConversationActivity::class.java, shadowOf(screen).nextStartedActivity)
                    .setup().visible().get()
            }
            val first = conversation()
            idleUntil { first.findViewById<TextView>(R.id.name).text.toString() == "Kai M." }
            first.findViewById<EditText>(R.id.thread_reply).setText("Are you free on Friday?")
            first.findViewById<View>(R.id.thread_send).performClick()
            val threads = MessageRoutes.of(server.state()).threads
            idleUntil { synchronized(MessageRoutes.of(server.state())) { threads.size == 1 } }
            assertEquals(caregiver.id, threads[0].get("recipientId").asInt)
            assertTrue("Are you free on Friday?" in visibleTexts(first.window.decorView))

            val again = conversation()
            idleUntil { "Are you free on Friday?" in visibleTexts(again.window.decorView) }
            again.findViewById<EditText>(R.id.thread_reply).setText("From nine to one.")
            again.findViewById<View>(R.id.thread_send).performClick()
            idleUntil { synchronized(MessageRoutes.of(server.state())) { threads[0].getAsJsonArray("messages").size() == 2 } }
            assertEquals(1, threads.size)
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A family opens the menu of a caregiver it has not hired: the menu offers to mark the caregiver as hired. */
    @Test fun familyIsOfferedToMarkTheCaregiverAsHired() {
        val server = startBackend()
        val caregiver = addCaregiver(server, "Ivy", "Ng")
        signIn(server, "jo@example.com", "SEEKER")
        try {
            val screen = openProfile(caregiver.id, "Ivy")
            screen.findViewById<View>(R.id.toolbarMoreView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = screen.supportFragmentManager.findFragmentByTag("CancelPopover")!!.requireView()
            assertEquals(listOf("Mark as hired", "Report"), visibleTexts(menu).take(2))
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
        val caregiver = addCaregiver(server, "Eve", "Park")
        val family = signIn(server, "bo@example.com", "SEEKER")
        try {
            val screen = openProfile(caregiver.id, "Eve")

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
