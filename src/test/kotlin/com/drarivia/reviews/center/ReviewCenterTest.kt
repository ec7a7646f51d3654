/*
 * Runs ReviewCenterActivity against a stub backend on port 8080, with the session's member type
 * set to SITTER. Seekers are added to the server's state with the seeker helper. The centre is
 * opened by calling ReviewCenterActivity.start from a bare host activity and building the activity
 * it started, with a ProviderProfile parsed from details. Assertions check both the screen and the
 * server, which is queried through the same ReviewsModule repository the screen uses. The screen
 * qualifiers fix a 320dp-wide mdpi screen, so 1dp equals 1px in the layout check.
 */
package com.drarivia.reviews.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.inbox.MessageComposeActivity
import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.resources.R
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.PendingReview
import com.drarivia.reviews.common.repository.SeekersToRequestReview
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer

/**
 * The review centre: a caregiver's contacts are the seekers the server holds; asking one for a review is kept by the
 * server, which then lists the seeker among the pending requests; a removed contact is left out at the server; a full first page offers the next; reviews are
 * also asked for by text or e-mail in the member's own app.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "w320dp-h640dp-mdpi")
class ReviewCenterTest {
    /**
     * Set in setUp, so a new server is started before every test and stopped after it.
     */
    private lateinit var server: BackendServer
    /**
     * Appears twice in the details' review list, which gives the header's count of 2 reviews.
     */
    private val review = """{"reviewId":1,"displayName":"Kim P.","rating":5,"comment":"Great","serviceIds":["CHILDCARE"]}"""
    private val pref = """{"id":"ownTransportation","label":"Car","type":"boolean","value":"true"}"""
    /**
     * The two copies of review, together with avgReviewRating 4.5, produce the header text "2
     * reviews, 4.5 stars on average".
     */
    private val details = """{"general":{"displayName":"Ann B.","city":"Austin","state":"TX","address":{"zip":"78701"},
        "distance":"2","yearsOfExperience":"3","responseRate":"90","avgReviewRating":4.5,"isNew":false,"isFeatured":false,
        "isOnline":true,"isUnderAge":false,"providerId":41,"serviceId":"CHILDCARE","serviceProfileId":410,
        "primaryPhoneNumber":"","primaryPhoneCTA":false,"gender":"F"},"images":[],"bio":{"experienceSummary":"Kind"},
        "reviews":{"reviewsList":[$review,$review]},"merchandizeJobInterests":{"validTill":"","interests":[]},
        "experience":[],"preferences":[$pref,$pref,$pref]}"""

    @Before fun setUp() {
        // The member type is set on the shared session before each test, ahead of any screen being
        // opened.
        server = startBackendOn8080()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = server.stop()

    private fun seeker(first: String, last: String) =
        server.state().addMember("$first@example.com".lowercase(), "secret12", JsonObject().apply {
            addProperty("firstName", first)
            addProperty("lastName", last)
            addProperty("city", "Austin")
            addProperty("state", "TX")
        }).apply { memberInclination = "SEEKER" }

    private fun openCenter(): ReviewCenterActivity {
        // ReviewCenterActivity.start needs an activity to launch from, so a bare one is built only
        // for that purpose.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReviewCenterActivity.start(host, ProviderProfile(JSONObject(details), false))
        // Takes the intent that start launched, so the centre receives the profile the same way it
        // would in the app.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ReviewCenterActivity::class.java, intent).setup().get()
    }

    @Test fun askingAContactForAReviewIsKeptAndPending() {
        val jane = seeker("Jane", "Doe")
        // A sitter member is added as well, and the row list below shows only Jane, so members who
        // are not seekers are not listed.
        server.state().addMember("bo@example.com", "secret12", JsonObject()).memberInclination = "SITTER"
        val center = openCenter()
        val root = center.window.decorView
        idleUntil { "Jane D." in visibleTexts(root) }
        assertEquals(listOf("2 reviews, 4.5 stars on average", "Request reviews", "Jane D.", "Austin, TX", "Remove", "Request review"),
            visibleTexts(center.findViewById(R.id.review_fragment_container)))
        // On a 320dp screen the name and place keep the row's width beside the message button, the buttons on a line below.
        val names = center.findViewById<View>(R.id.review_center_seeker_name).parent as View
        // At mdpi 48 px is 48dp, so the name column is the row's width less 48dp.
        assertEquals((names.parent as View).width - 48, names.width)

        center.findViewById<View>(R.id.review_center_seeker_message).performClick()
        val compose = shadowOf(center).nextStartedActivity
        assertEquals(MessageComposeActivity::class.java.name, compose.component!!.className)
        // The message button addresses the compose screen to the seeker's member id.
        assertEquals(jane.id.toLong(), compose.getLongExtra("recipient_id", 0))
        center.findViewById<View>(R.id.review_center_seeker_name).performClick()
        assertEquals(jane.id.toLong(), shadowOf(center).nextStartedActivity.getLongExtra(SeekerProfileActivity.SEEKER_ID, 0))

        val ask = center.findViewById<Button>(R.id.review_center_seeker_action)
        ask.performClick()
        // The request is kept once the button's text changes, and the button then stays disabled.
        idleUntil { ask.text == "Requested" }
        assertFalse(ask.isEnabled)
        val repository = ReviewsModule.repository()
        val pending = runBlocking { repository.fetchPendingReviewsList(0, 10) } as NetworkResponse.Success<PendingReview>
        // The server now lists Jane among the pending requests.
        assertEquals(listOf("Jane D."), pending.data.seekersList.map { it.displayName })
        val left = runBlocking { repository.fetchSeekersToRequestReviewList(0, 10) }
        // Jane has left the list of seekers still to ask, which leaves none.
        assertEquals(0, (left as NetworkResponse.Success<SeekersToRequestReview>).data.count)
    }

    @Test fun aRemovedContactLeavesTheListAndIsLeftOutAtTheServer() {
        seeker("Jane", "Doe")
        seeker("Bo", "Lee")
        val center = openCenter()
        val root = center.window.decorView
        idleUntil { "Bo L." in visibleTexts(root) }
        // findViewById returns the first remove button, and the wait below shows it belonged to
        // Jane's row.
        center.findViewById<Button>(R.id.review_center_seeker_remove).performClick()
        idleUntil { "Jane D." !in visibleTexts(root) }
        assertTrue("Bo L." in visibleTexts(root))
        // The server's list, not only the screen, must leave out the removed contact.
        val left = runBlocking { ReviewsModule.repository().fetchSeekersToRequestReviewList(0, 10) }
        assertEquals(listOf("Bo L."), (left as NetworkResponse.Success<SeekersToRequestReview>).data.seekersList.map { it.displayName })
    }

    @Test fun aFullFirstPageOffersTheNextWhichShowsTheRest() {
        (1..11).forEach { seeker("Seeker$it", "Lee") }
        val center = openCenter()
        val root = center.window.decorView
        idleUntil { "Seeker10 L." in visibleTexts(root) }
        assertFalse("Seeker11 L." in visibleTexts(root))

        // The next page brings in the eleventh seeker. With no more pages left, "Show more"
        // disappears.
        center.findViewById<Button>(R.id.review_center_load_more).performClick()
        idleUntil { "Seeker11 L." in visibleTexts(root) }
        assertFalse("Show more" in visibleTexts(root))
        // All 11 rows are shown at once after the second page, each with its own request button.
        assertTrue(visibleTexts(root).count { it == "Request review" } == 11)
    }

    @Test fun aPageThatArrivesAfterTheMemberLeftShowsWhenSheComesBack() {
        seeker("Jane", "Doe")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReviewCenterActivity.start(host, ProviderProfile(JSONObject(details), false))
        val controller = Robolectric.buildActivity(ReviewCenterActivity::class.java, shadowOf(host).nextStartedActivity)
        // The server answers the first pages only once the member has left the screen and its state was saved.
        synchronized(server.state()) { controller.setup().pause().stop().saveInstanceState(Bundle()) }
        val center = controller.get()
        // The contacts fragment is added once the delayed first page has arrived, while the screen
        // is still stopped.
        idleUntil { center.supportFragmentManager.findFragmentByTag("ContactsTag") != null }
        // Coming back to the screen must show the page that arrived while it was stopped.
        controller.restart().resume()
        idleUntil { "Jane D." in visibleTexts(center.window.decorView) }
    }

    @Test fun reviewsAreAskedForByEmail() {
        val center = openCenter()
        idleUntil { "Request reviews" in visibleTexts(center.window.decorView) }
        center.findViewById<Button>(R.id.review_center_request).performClick()
        // The second item of the request dialog asks for the review by e-mail.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val chooser = shadowOf(center).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The mail intent has no recipient, only the subject checked next.
        assertEquals("mailto:", mail.dataString)
        assertEquals("Could you review my care?", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
