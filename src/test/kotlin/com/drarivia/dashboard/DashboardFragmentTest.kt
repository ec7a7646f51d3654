package com.drarivia.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.dashboardCards
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.openHome
import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.signIn
import com.drarivia.search.view.activity.SearchOpenHooplaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BookingRoutes
import stubs.backend.DashboardRoutes
import stubs.backend.JobRoutes

/**
 * The home dashboard on the home shell's Home tab: its cards come from what the server keeps for the member (the
 * welcome with the first name, the post-a-job card, then the job the family posted from it, which still needs its
 * description), the job card's Customize opens the job's customising screen, whose edit the server keeps, and a
 * dismissed welcome is kept by the server and leaves the dashboard as it loads again. A caregiver's home asks for a
 * CareCheck (its action opens it) and for reviews while none is kept (its action opens the request for reviews), lists
 * the open jobs families posted, whose row opens the job and whose See all opens the Jobs tab, and the bookings
 * families asked of the caregiver, whose card opens the booking; the bar's Account tab shows a sitter's account. The
 * community card's taps open the discussion and the community's welcome; a family's Book a sitter card opens the caregiver search.
 * A family's complete-profile action opens her own profile.
 */
@RunWith(HostRunner::class)
class DashboardFragmentTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).clearSession()
        server.stop()
    }

    private lateinit var controller: ActivityController<BottomBarHomeActivity>

    /** Opens the home shell, which shows its Home tab, and waits for the dashboard's cards. */
    private fun openDashboard(cards: Int): Pair<BottomBarHomeActivity, RecyclerView> {
        controller = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup()
        assertTrue(controller.get().shownFragment is DashboardFragment)
        return controller.get() to dashboardCards(controller.get(), cards)
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun seeker(): stubs.backend.BackendState.Member =
        signIn(server, "kim@example.com", "SEEKER").also { it.profile.addProperty("firstName", "Kim") }

    /**
     * The family's job as the dashboard's Post a job card posts it: the classic steps' day, hours and Next, then the
     * other duties' Submit; back on the home, the dashboard loads again. Answers the id the server gave the job.
     */
    private fun postAJob(home: BottomBarHomeActivity, list: RecyclerView, family: Int): Long {
        list.findViewById<View>(R.id.postajob_action).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        val stepsController = Robolectric.buildActivity(com.drarivia.enrollment.PostAJobActivity::class.java, started.intent).setup()
        val steps = stepsController.get()
        steps.findViewById<android.widget.DatePicker>(R.id.paj_date).updateDate(2027, 0, 15)
        steps.findViewById<View>(R.id.paj_time).performClick()
        val hours = Robolectric.buildActivity(com.drarivia.enrollment.SelectTimeActivity::class.java, shadowOf(steps).nextStartedActivity).setup().get()
        hours.findViewById<com.drarivia.patternlib.WheelView>(R.id.wheel_view_1).apply { setSeletion(18); com.drarivia.patternlib.WheelView.notifySelection(this) }
        hours.findViewById<View>(R.id.done).performClick()
        stepsController.newIntent(shadowOf(hours).nextStartedActivity)
        steps.findViewById<View>(R.id.next).performClick()
        val duties = Robolectric.buildActivity(com.drarivia.enrollment.OtherDutiesActivity::class.java, shadowOf(steps).nextStartedActivity).setup().get()
        duties.findViewById<View>(R.id.submit).performClick()
        idleUntil { JobRoutes.of(server.state()).postedBy(family).isNotEmpty() }
        controller.pause().resume()
        return JobRoutes.of(server.state()).postedBy(family).single().get("jobId").asLong
    }

    /** A family posts a job from its dashboard; its card's Customize opens the job, whose edited title is kept. */
    @Test fun aFamilysPostedJobShowsAsACardWhoseCustomizeKeepsItsTitle() {
        val member = seeker()
        val (home, list) = openDashboard(4)
        val jobId = postAJob(home, list, member.id)
        idleUntil { visibleTexts(list.also(::layOut)).contains("Customize job") }
        assertTrue(visibleTexts(list).contains("Kim!"))

        list.findViewById<View>(R.id.update_action).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(jobId, DashboardUpdateJobActivity.mJob.mJobId)
        val edit = Robolectric.buildActivity(DashboardUpdateJobActivity::class.java, next).setup().get()
        edit.titleInput!!.setText("After-school sitter")
        edit.descriptionInput!!.setText("Two kids, homework help")
        shadowOf(edit).clickMenuItem(ids.ViewIds.action_update)
        idleUntil { edit.isFinishing }
        val kept = JobRoutes.of(server.state()).postedBy(member.id).single()
        assertEquals("After-school sitter" to "Two kids, homework help", kept.get("jobTitle").asString to kept.get("jobDescription").asString)
    }

    @Test fun aDismissedWelcomeIsKeptByTheServerAndLeavesTheDashboard() {
        val member = seeker()
        val (_, list) = openDashboard(4)
        list.findViewById<View>(R.id.dismiss_welcomePrompt).performClick()

        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals(setOf("BANNER"), DashboardRoutes.of(server.state()).dismissed(member.id))
        layOut(list)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.none { it == "Kim!" })
        assertTrue(texts.toString(), texts.contains("Post a job"))
    }

    @Test fun aCaregiversHomeAsksForCareCheckAndListsTheFamiliesOpenJobs() {
        val family = seeker()
        val jobId = openDashboard(4).let { (familyHome, familyList) -> postAJob(familyHome, familyList, family.id) }
        signIn(server, "ana@example.com", "PROVIDER")

        val (home, list) = openDashboard(5)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Complete CareCheck so families can find and hire you.",
            "Jobs near you", "less than 1 mi", "Get reviews from families")))

        list.findViewById<View>(R.id.card_profile_completion_carecheck_action).performClick()
        assertEquals(com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)

        list.findViewById<android.view.ViewGroup>(R.id.jobs_container).getChildAt(0).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity::class.java.name, next.component!!.className)
        assertEquals(jobId, next.getLongExtra("jobId", 0L))

        list.findViewById<View>(R.id.view_all_jobs).performClick()
        val jobs = shadowOf(home).nextStartedActivity
        openHome(jobs).let {
            assertEquals(it.getString(com.drarivia.android.careview.R.string.navigation_item_jobs), shownTab(it))
            assertTrue(it.shownFragment is com.drarivia.prematch.ui.HooplaProviderJobMatchesFragment)
        }

        list.findViewById<View>(R.id.card_profile_completion_reviews_action).performClick()
        val reviews = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.reviews.center.RequestReviewsNthDayActivity::class.java.name, reviews.component!!.className)
        assertEquals("request_more_review_directly", reviews.getStringExtra("request_review_directly"))
    }

    /** The community card's taps: a discussion opens at its replies, the welcome banner opens the community's welcome. */
    @Test fun theCommunityCardsTapsOpenTheDiscussionAndTheWelcome() {
        seeker()
        val (home, _) = openDashboard(4)
        val dashboard = home.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
        dashboard.handleAction(actions.PositionedModuleEvent("COMMUNITY_DISCUSSIONS", "PostActionEvent", 1), interaction.PostActionEvent("h7", true))
        val discussion = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.community.detail.CmDiscussionDetailActivity::class.java.name, discussion.component!!.className)
        assertEquals("h7" to true, discussion.getStringExtra("POST_HASH_ID") to discussion.getBooleanExtra("SHOW_COMMENT", false))
        dashboard.handleAction(actions.PositionedModuleEvent("COMMUNITY_DISCUSSIONS", "Companion", 0), interaction.WelcomeActionEvent)
        assertEquals(com.drarivia.community.views.CmWelcomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** A family's complete-profile action on her home opens her own profile, which shows her name. */
    @Test fun aFamilysCompleteProfileOpensHerOwnProfile() {
        seeker().profile.addProperty("lastName", "Ma")
        val (home, _) = openDashboard(4)
        val dashboard = home.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
        dashboard.handleAction(actions.PositionedModuleEvent("PROFILE_COMPLETION", "CompleteProfile", 0), actions.CompleteProfileAction)
        val profile = shadowOf(home).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(com.drarivia.member.view.profile.SeekerProfileActivity::class.java, profile).setup().visible().get()
        idleUntil { screen.findViewById<TextView>(R.id.seeker_name).text.toString() == "Kim Ma" }
    }

    /** The family's Book a sitter card on her home opens the caregiver search, for one-time babysitters. */
    @Test fun aFamilysBookASitterOpensTheCaregiverSearch() {
        seeker()
        val (home, list) = openDashboard(4)
        list.findViewById<View>(R.id.bookCta).performClick()
        val search = Robolectric.buildActivity(SearchOpenHooplaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(search.getString(R.string.sub_vertical_babysitter_onetime), search.findViewById<TextView>(R.id.tvVertical).text.toString())
    }

    @Test fun aSittersBookingsShowAsACardWhoseBookingOpensAndAccountIsATab() {
        val caregiver = signIn(server, "ana@example.com", "SITTER")
        val id = BookingRoutes.of(server.state()).add(com.google.gson.JsonParser.parseString("""{"providerId":"${caregiver.id}",
            "startTime":"2030-03-05T09:00","endTime":"2030-03-05T12:00","seeker":{"displayName":"Lee K.","id":"77"},"children":2}""").asJsonObject)
            .get("bookingId").asString

        val (home, list) = openDashboard(5)
        val bookings = list.findViewById<RecyclerView>(R.id.bookingCardsRecycler)
        layOut(list)
        val texts = visibleTexts(bookings)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lee K.", "Respond")))

        bookings.getChildAt(0).findViewById<View>(R.id.booking_card_cta).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.drarivia.scheduling.ui.bookings.LDBookingDetailsTriageActivity::class.java.name, next.component!!.className)
        assertEquals(id, next.getStringExtra("bookingId"))

        // The bar's Account tab: a caregiver's account and profile.
        home.navigationBar!!.findViewWithTag<View>(4).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(home.shownFragment is com.drarivia.member.view.profile.HooplaCareProfileFragment && home.shownFragment!!.isVisible)
    }
}
