package com.drarivia.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BookingRoutes
import stubs.backend.DashboardRoutes
import stubs.backend.JobRoutes

/**
 * The home dashboard on the home shell's Home tab: its cards come from what the server keeps for the member (the
 * welcome with the first name, a family's posted job that still needs its description), the job card's Customize
 * opens the job's customising screen with its title and description, and a dismissed welcome is kept by the server
 * and leaves the dashboard as it loads again. A caregiver's home asks for a CareCheck (its action opens it) and for
 * reviews while none is kept (its action opens the request for reviews), lists the open jobs families posted, whose row
 * opens the job and whose See all opens the Jobs tab, and the bookings families asked of the caregiver, whose card opens
 * the booking. The community card's taps open the discussion and the community's welcome.
 */
@RunWith(HostRunner::class)
class DashboardFragmentTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).clearSession()
        server.stop()
    }

    /** Opens the home shell on its Home tab as the bar does, and waits for the dashboard's cards. */
    private fun openDashboard(cards: Int): Pair<BottomBarHomeActivity, RecyclerView> {
        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        home.currentTag = "Home"
        home.getFragment()
        home.showCurrentFragment()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dashboard = home.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
        val list = dashboard.requireView().findViewById<RecyclerView>(R.id.item_listv)
        idleUntil { (list.adapter?.itemCount ?: 0) == cards }
        layOut(list)
        return home to list
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun seeker(): stubs.backend.BackendState.Member =
        signIn(server, "kim@example.com", "SEEKER").also { it.profile.addProperty("firstName", "Kim") }

    @Test fun aFamilysPostedJobShowsAsACardWhoseCustomizeOpensTheJob() {
        val member = seeker()
        JobRoutes.of(server.state()).postJob(JsonObject().apply {
            addProperty("memberId", member.id)
            addProperty("jobTitle", "After-school sitter")
            addProperty("serviceType", "CHILDCARE")
        })

        val (home, list) = openDashboard(2)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.contains("Kim!"))
        assertTrue(texts.toString(), texts.contains("Customize job"))

        list.findViewById<View>(R.id.update_action).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(DashboardUpdateJobActivity::class.java.name, next.component!!.className)
        assertEquals("After-school sitter", next.getStringExtra("job_title"))
        assertEquals("After-school sitter", DashboardUpdateJobActivity.mJob.mJobTitle)
    }

    @Test fun aDismissedWelcomeIsKeptByTheServerAndLeavesTheDashboard() {
        val member = seeker()
        val (_, list) = openDashboard(2)
        list.findViewById<View>(R.id.dismiss_welcomePrompt).performClick()

        idleUntil { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(setOf("BANNER"), DashboardRoutes.of(server.state()).dismissed(member.id))
        layOut(list)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.none { it == "Kim!" })
        assertTrue(texts.toString(), texts.contains("Post a job"))
    }

    @Test fun aCaregiversHomeAsksForCareCheckAndListsTheFamiliesOpenJobs() {
        val family = server.state().addMember("lee@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Lee") })
        family.memberType = "SEEKER"
        val jobId = JobRoutes.of(server.state()).postJob(JsonObject().apply {
            addProperty("memberId", family.id)
            addProperty("jobTitle", "Weekend nanny")
            addProperty("serviceType", "CHILDCARE")
            addProperty("zip", "02110")
        })
        signIn(server, "ana@example.com", "PROVIDER")

        val (home, list) = openDashboard(4)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Complete CareCheck so families can find and hire you.",
            "Jobs near you", "Weekend nanny", "less than 1 mi", "Get reviews from families")))

        list.findViewById<View>(R.id.card_profile_completion_carecheck_action).performClick()
        assertEquals(com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)

        list.findViewById<android.view.ViewGroup>(R.id.jobs_container).getChildAt(0).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity::class.java.name, next.component!!.className)
        assertEquals(jobId, next.getLongExtra("jobId", 0L))

        list.findViewById<View>(R.id.view_all_jobs).performClick()
        val jobs = shadowOf(home).nextStartedActivity
        assertEquals(BottomBarHomeActivity::class.java.name, jobs.component!!.className)
        assertEquals("Jobs", jobs.getStringExtra("tabTag"))

        list.findViewById<View>(R.id.card_profile_completion_reviews_action).performClick()
        val reviews = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.reviews.center.RequestReviewsNthDayActivity::class.java.name, reviews.component!!.className)
        assertEquals("request_more_review_directly", reviews.getStringExtra("request_review_directly"))
    }

    /** The community card's taps: a discussion opens at its replies, the welcome banner opens the community's welcome. */
    @Test fun theCommunityCardsTapsOpenTheDiscussionAndTheWelcome() {
        seeker()
        val (home, _) = openDashboard(2)
        val dashboard = home.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
        dashboard.handleAction(actions.PositionedModuleEvent("COMMUNITY_DISCUSSIONS", "PostActionEvent", 1), interaction.PostActionEvent("h7", true))
        val discussion = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.community.detail.CmDiscussionDetailActivity::class.java.name, discussion.component!!.className)
        assertEquals("h7" to true, discussion.getStringExtra("POST_HASH_ID") to discussion.getBooleanExtra("SHOW_COMMENT", false))
        dashboard.handleAction(actions.PositionedModuleEvent("COMMUNITY_DISCUSSIONS", "Companion", 0), interaction.WelcomeActionEvent)
        assertEquals(com.drarivia.community.views.CmWelcomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun aCaregiversBookingsShowAsACardWhoseBookingOpens() {
        val caregiver = signIn(server, "ana@example.com", "PROVIDER")
        val id = BookingRoutes.of(server.state()).add(com.google.gson.JsonParser.parseString("""{"providerId":"${caregiver.id}",
            "startTime":"2030-03-05T09:00","endTime":"2030-03-05T12:00","seeker":{"displayName":"Lee K.","id":"77"},"children":2}""").asJsonObject)
            .get("bookingId").asString

        val (home, list) = openDashboard(4)
        val bookings = list.findViewById<RecyclerView>(R.id.bookingCardsRecycler)
        layOut(list)
        val texts = visibleTexts(bookings)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lee K.", "Respond")))

        bookings.getChildAt(0).findViewById<View>(R.id.booking_card_cta).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.scheduling.ui.bookings.LDBookingDetailsTriageActivity::class.java.name, next.component!!.className)
        assertEquals(id, next.getStringExtra("bookingId"))
    }
}
