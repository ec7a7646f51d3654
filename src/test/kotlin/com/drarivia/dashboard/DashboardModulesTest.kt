/*
 * Robolectric tests that open the member's home activity, put dashboard modules into its list
 * through DashboardModuleViewAdapter, click views on the bound cards and check what reached a
 * shared InteractionHandler. Most rendering tests first build the presenters they need with that
 * handler, then call show; a module type with no matching presenter, or a variant a presenter does
 * not draw, is expected to bind an EmptyViewHolder. Every tap lands in the taps list as a pair of
 * its ModuleClickEvent and InteractionData, so assertions index taps in click order. Tests that
 * depend on the caregiver session set it through basicCaregiver, and logOut clears it after each
 * test. A few tests skip the list and instead check the fragment callback's mapping of events to
 * dashboard actions, the adapter's dataChanged merge, and Moshi parsing of a profile summary.
 */
package com.drarivia.dashboard

import android.app.AlertDialog
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.visibleTexts
import com.drarivia.dashboard.model.BookingAndAvailabilityContent
import com.drarivia.dashboard.model.CareCheckHardGateContent
import com.drarivia.dashboard.model.CaregiverBookingCard
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.CareGiversGroupType
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.dashboard.model.CommunityDiscussionsContent
import com.drarivia.dashboard.model.CovidFeverContent
import com.drarivia.dashboard.model.DashboardContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.HiringContent
import com.drarivia.dashboard.model.ModuleAction
import com.drarivia.dashboard.model.ProfileSummaryContent
import com.drarivia.dashboard.model.ProviderJobViewContent
import com.drarivia.dashboard.presenter.ApplyJobPresenter
import com.drarivia.dashboard.presenter.BookingAndAvailabilityPresenter
import com.drarivia.dashboard.presenter.CareCheckModulePresenter
import com.drarivia.dashboard.presenter.CareScreenedPresenter
import com.drarivia.dashboard.presenter.CommunityArticlesModulePresenter
import com.drarivia.dashboard.presenter.CommunityDiscussionModulePresenter
import com.drarivia.dashboard.presenter.DashboardModuleViewAdapter
import com.drarivia.dashboard.presenter.EmptyViewHolder
import com.drarivia.dashboard.presenter.GetBackgroundCheckPresenter
import com.drarivia.dashboard.presenter.HiringModulePresenter
import com.drarivia.dashboard.presenter.ProfileSummaryModulePresenter
import com.drarivia.dashboard.presenter.ProviderFeverBannerDelegatePresenter
import com.drarivia.dashboard.presenter.PromotionsModulePresenter
import com.drarivia.dashboard.presenter.ProvidersModulePresenter
import com.drarivia.dashboard.presenter.SafetyModulePresenter
import com.drarivia.dashboard.model.SafetyContent
import com.drarivia.dashboard.presenter.hoopla.HooplaAcceptOnlinePaymentsPresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaAddPhotoModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaAddReviewModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaBookingAndAvailabilityPresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaCareCheckModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaHiringModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaManageJobModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaProviderJobsModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaProviderDashboardOptions
import com.drarivia.dashboard.presenter.rewards.RewardData
import com.drarivia.dashboard.presenter.rewards.RewardsPresenter
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.member.SessionState
import dashboard.InteractionHandler
import dashboard.ViewIds
import com.squareup.moshi.Moshi
import interaction.AddAvailabilityEvent
import interaction.ApplyJobAction
import interaction.AvailabilityAction
import interaction.BgcUrlAction
import interaction.HomepayPromoAction
import interaction.UpgradeAction
import interaction.PaymentsAction
import interaction.ProfileViewAction
import interaction.ApplicationType
import interaction.ArticleSelection
import interaction.BackgroundCheckAction
import interaction.CovidStatusClickEvent
import interaction.InteractionData
import interaction.JobClickEvent
import interaction.JobCustomizeEvent
import interaction.JobTitleEvent
import interaction.ManageJobsAction
import interaction.ModuleActionContext
import interaction.ModuleClickEvent
import interaction.DiscussionActionEvent
import interaction.PostActionEvent
import interaction.ProviderIdEvent
import interaction.OnlinePaymentsAction
import interaction.PhotoAction
import interaction.ReviewAction
import interaction.SafetyCenterEvent
import interaction.SendPaymentFlow
import interaction.ServiceEvent
import interaction.WelcomeActionEvent
import interaction.CheckBookingsEvent
import interaction.ReviewProviderEvent
import interaction.ShowAvailabilitySummaryAction
import interaction.ShowBookingEvent
import interaction.ShowOneTimeCalendarAction
import interaction.SearchParams
import logging.DashboardLogger
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The home dashboard's module cards, in the dashboard the member's home shows: each module type gets its presenter's card, and a tap on a card tells the listener which module and what action. */
@RunWith(HostRunner::class)
class DashboardModulesTest {

    /**
     * Records each tap in click order. JUnit builds a new test instance for each test method, so
     * the list is empty when a test starts.
     */
    private val taps = mutableListOf<Pair<ModuleClickEvent, InteractionData>>()
    /**
     * The one handler given to every presenter. It records calls and does nothing else, so nothing
     * else the dashboard might do after a tap happens here.
     */
    private val listener = object : InteractionHandler {
        // Pairs the event, which carries the module type and a position, with the data that names
        // the action.
        override fun handle(event: ModuleClickEvent, data: InteractionData) { taps += event to data }
    }

    /** The member's home, on its Home tab; opened first, as the cards' presenters below are the test's. */
    private val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()

    /** The modules as cards in the home dashboard's list. */
    private fun show(modules: List<DashboardModule>): RecyclerView {
        // The cast assumes the Home tab's shown fragment is a DashboardFragment; any other
        // fragment throws ClassCastException. Every call looks up the same list view, so later
        // calls replace the cards an earlier call showed.
        val list = (home.shownFragment as DashboardFragment).requireView().findViewById<RecyclerView>(com.drarivia.android.careview.R.id.item_listv)
        // A new adapter over exactly these modules each time; the second argument is false in
        // every call in this class.
        list.adapter = DashboardModuleViewAdapter(modules, false)
        // Runs queued main-thread work so the list lays out and binds its cards. Without it,
        // getChildAt could return null when the caller reads a card.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * A logger that ignores every call, for the booking presenters whose constructors need one;
     * only the listener's taps are asserted.
     */
    private val bookingLog = object : DashboardLogger {
        override fun logProviderAvailabilityClicked() {}
        override fun logBookSitterClicked() {}
        override fun logBookingCtaClicked(ctaLabel: String, ctaAction: String, moduleLabel: String) {}
        override fun logCheckBookingsClicked() {}
        override fun logCardClick(cardName: String, action: String, isSetupDismiss: Boolean) {}
    }

    /**
     * Leaves the second and third constructor strings empty. Tests that need a variant, such as
     * "HARDGATE" or "BOOK_SITTER", or a context string, call the DashboardModule constructor
     * directly.
     */
    private fun module(type: String, content: DashboardContent? = null) = DashboardModule(type, "", "", content)

    /** basicCaregiver's session outlives the test class otherwise (memberType "", no token after). */
    @After fun logOut() = (SessionState.getInstance() as SessionState).clearSession()

    /** The session as a basic caregiver's login leaves it; the session outlives a test. */
    private fun basicCaregiver() = (SessionState.getInstance() as SessionState).apply {
        // These writes go to the process-wide SessionState instance, not to a copy, which is why
        // logOut clears the session after every test.
        memberType = "SITTER"; subscriptionType = "basic"; wpsPremiumMember = false; enterprisePremiumAccess = false
    }

    /**
     * Three presenters, one card each; the photo card has two clickable views, and both report
     * PHOTO at position 2.
     */
    @Test fun cardsReportTheirModuleAndAction() {
        GetBackgroundCheckPresenter(listener)
        HooplaAcceptOnlinePaymentsPresenter(listener)
        HooplaAddPhotoModulePresenter(listener)
        val list = show(listOf(module("GET_BACKGROUND_CHECK"), module("ACCEPT_ONLINE_PAYMENTS"), module("PHOTO")))
        assertTrue(visibleTexts(list).containsAll(listOf("Get a background check", "Set up online payments", "Upload a photo")))

        // Nothing is scrolled, so child index i is the card at adapter position i, and the
        // reported position matches it.
        list.getChildAt(0).findViewById<View>(ViewIds.card_profile_completion_bgc_action).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.card_profile_completion_payments_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.card_profile_photo_edit_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.upload_photo_action).performClick()
        // Four taps from three cards: the two photo taps give the same module and position.
        assertEquals(listOf("GET_BACKGROUND_CHECK" to 0, "ACCEPT_ONLINE_PAYMENTS" to 1, "PHOTO" to 2, "PHOTO" to 2),
            taps.map { it.first.moduleType to it.first.position })
        assertEquals(listOf(BackgroundCheckAction, OnlinePaymentsAction, PhotoAction, PhotoAction), taps.map { it.second })
    }

    /** The cards' events that DashboardFragment's module callback hands on as the dashboard's actions. */
    @Test fun cardEventsAreHandedOnAsTheDashboardsActions() {
        // Collects only the actionType argument that handleAction receives.
        val handed = mutableListOf<actions.DashboardAction>()
        // Only handleAction records anything; handle, called below, is expected to turn each
        // InteractionData into a dashboard action and pass it to handleAction.
        val callback = object : DashboardModuleViewCallback {
            override fun willLoadModule(module: DashboardModule) {}
            override fun loadModulesList(modules: ArrayList<DashboardModule>) {}
            override fun addModule(module: DashboardModule) {}
            override fun handleAction(action: actions.ModuleEvent, actionType: actions.DashboardAction) { handed += actionType }
        }
        // Seven events in this order, all under the same "CARD" event at position 0. The
        // assertions below read handed by index, so each expected action lines up with the event
        // at the same index.
        listOf(JobTitleEvent(7, "Sitter"), interaction.ServiceTypeAction(com.drarivia.sdk.caremodules.PostAJobType.PET_CARE), CheckBookingsEvent,
            ProfileViewAction(), OnlinePaymentsAction, interaction.CareCheckPendingActionEvent(true), ReviewAction)
            .forEach { callback.handle(ModuleClickEvent("CARD", 0), it) }
        // The job id goes in as the Int 7 and is read back as the Long 7L.
        assertEquals(7L, (handed[0] as actions.ViewSeekerJobAction).jobId)
        assertEquals(com.drarivia.sdk.caremodules.PostAJobType.PET_CARE, (handed[1] as actions.PostJobTypeAction).vertical)
        // The three events carry no data, and each maps to a fixed action object: bookings,
        // profile view and online payments, in that order.
        assertEquals(listOf(actions.ProviderBookingAction, actions.MemberProfileAction, actions.PaymentSetupAction), handed.subList(2, 5))
        assertEquals(true, (handed[5] as actions.CareCheckAction).pending)
        // ReviewAction is not translated; the same object is handed on unchanged.
        assertEquals(ReviewAction, handed[6])
    }

    /**
     * The apply card's module has no content, so it is expected to report an ApplyJobAction with a
     * null search.
     */
    @Test fun applyAndReviewCards() {
        ApplyJobPresenter(listener)
        HooplaAddReviewModulePresenter(listener)
        val list = show(listOf(module("APPLY_JOB"), module("REVIEW")))
        list.getChildAt(0).findViewById<View>(ViewIds.card_profile_completion_search_action).performClick()
        // This view id comes from the app's R class, while the others come from ViewIds.
        list.getChildAt(1).findViewById<View>(com.drarivia.android.careview.R.id.card_profile_completion_reviews_action).performClick()
        assertEquals(null, (taps[0].second as ApplyJobAction).search)
        assertEquals("REVIEW" to 1, taps[1].first.moduleType to taps[1].first.position)
        assertEquals(ReviewAction, taps[1].second)
    }

    /**
     * The click must carry the safety_center string resource id as its title, not the text shown
     * on the card.
     */
    @Test fun classicSafetyCardOpensTheSafetyCenter() {
        SafetyModulePresenter(listener)
        val list = show(listOf(module("SAFETY", SafetyContent("Safety first"))))
        assertTrue(visibleTexts(list).contains("Safety center"))
        list.getChildAt(0).findViewById<View>(ViewIds.safety_module_cta).performClick()
        assertEquals("SAFETY" to 0, taps.single().first.moduleType to taps.single().first.position)
        assertEquals(com.drarivia.android.careview.R.string.safety_center, (taps.single().second as SafetyCenterEvent).titleRes)
    }

    /**
     * The same presenter draws two variants: "HARDGATE" with gate content, and a plain module with
     * none.
     */
    @Test fun careCheckCardCountsDownToItsDeadline() {
        basicCaregiver()
        HooplaCareCheckModulePresenter(listener)
        // The card's deadline text is built from the second date string, shown as month/day; the
        // first string, the 2 and the false are passed as given.
        val gate = CareCheckHardGateContent("2024-02-01", "2024-03-07", 2, false)
        val list = show(listOf(DashboardModule("CARE_CHECK", "HARDGATE", "", gate), module("CARE_CHECK")))
        // The first two strings are expected from the hard-gate card and the third from the plain
        // card.
        assertTrue(visibleTexts(list).containsAll(listOf("Complete your CareCheck",
            "Complete CareCheck by 03/07 to keep applying to jobs.", "Complete CareCheck so families can find and hire you.")))
        // Only the hard-gate card is clicked, so exactly one tap is recorded.
        list.getChildAt(0).findViewById<View>(ViewIds.card_profile_completion_carecheck_action).performClick()
        assertEquals("CARE_CHECK" to 0, taps.single().first.moduleType to taps.single().first.position)
        assertEquals(WelcomeActionEvent.CARE_CHECK_ACTION, taps.single().second)
    }

    /**
     * With no end date in the gate content, the classic presenter is still expected to draw its
     * title.
     */
    @Test fun classicCareCheckCardNearItsDeadlineShowsWithoutAnEndDate() {
        basicCaregiver()
        CareCheckModulePresenter(listener)
        val list = show(listOf(DashboardModule("CARE_CHECK", "HARDGATE", "", CareCheckHardGateContent("2024-02-01", null, 2, false))))
        assertTrue(visibleTexts(list).contains("Complete your CareCheck"))
    }

    /**
     * Four jobs are given, but only the first three should appear, as rows in the card.
     */
    @Test fun providerJobsCardShowsThreeJobsAndOpensThem() {
        basicCaregiver()
        HooplaProviderJobsModulePresenter(listener)
        HooplaManageJobModulePresenter(listener)
        // Miles is the sixth argument. The second argument is "s" followed by the id; the later
        // fields are fixed.
        fun job(id: Long, title: String, miles: Int) = ProviderJobViewContent.JobData(id, "s$id", title, "Boston", "Child Care", miles, null, 0L, "Lee")
        val search = ProviderJobViewContent.Search("CHILDCARE", "02110", 10, null)
        // 3 miles shows as "3 mi", and 0 miles as "less than 1 mi"; the fourth job must not appear
        // at all.
        val content = ProviderJobViewContent("Jobs near you", listOf(job(1, "Sitter", 3), job(2, "Nanny", 0), job(3, "Tutor", 5), job(4, "Driver", 1)), search)
        val list = show(listOf(module("PROVIDER_JOBS_BOARD", content)))
        val texts = visibleTexts(list)
        // The title text is expected to end with a space, as in "Jobs ".
        assertTrue(texts.containsAll(listOf("Jobs ", "Sitter", "Boston, 3 mi", "Nanny", "Boston, less than 1 mi", "Tutor")))
        assertFalse(texts.contains("Driver"))
        // Row index 1 is the second job, id 2, so jobs_container holds one child per job row.
        val rows = list.getChildAt(0).findViewById<android.widget.LinearLayout>(ViewIds.jobs_container)
        // The job tap carries the search's service id "CHILDCARE", not the job's own service label
        // "Child Care".
        rows.getChildAt(1).performClick()
        // View all reports the whole Search object from the content.
        list.getChildAt(0).findViewById<View>(ViewIds.view_all_jobs).performClick()
        // show uses the same list view and swaps its adapter, so taps made on the jobs card stay
        // in taps, and the manage card is again at position 0.
        val manage = show(listOf(module("MANAGE_JOBS")))
        assertTrue(visibleTexts(manage).contains("Keep your jobs up to date"))
        manage.getChildAt(0).findViewById<View>(ViewIds.card_post_match_cta_action).performClick()
        assertEquals(2L, (taps[0].second as JobClickEvent).jobId)
        assertEquals("CHILDCARE", (taps[0].second as JobClickEvent).serviceId)
        assertEquals(search, (taps[1].second as ApplyJobAction).search)
        assertEquals("MANAGE_JOBS" to 0, taps[2].first.moduleType to taps[2].first.position)
        assertEquals(ManageJobsAction, taps[2].second)
    }

    /**
     * Three promotion variants are chosen by the second constructor string; none has content.
     */
    @Test fun promotionCardsOfferHomePayBackgroundChecksAndUpgrade() {
        PromotionsModulePresenter(listener)
        val list = show(listOf(DashboardModule("PROMOTIONS", "PREMIUM_CONTENT_HOMEPAY", "", null),
            DashboardModule("PROMOTIONS", "PREMIUM_CONTENT_BGC", "", null), DashboardModule("PROMOTIONS", "UPGRADE_CONTENT", "", null)))
        assertTrue(visibleTexts(list).containsAll(listOf("Pay your nanny the easy way with HomePay", "Run a background check", "Upgrade to Premium")))
        // The first two cards report when their whole item view is clicked; the upgrade card
        // reports from its own action view.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.card_upgrade_action).performClick()
        assertEquals(listOf(0, 1, 2), taps.map { it.first.position })
        assertEquals(HomepayPromoAction, taps[0].second)
        // The background check promotion is expected to send a fixed URL.
        assertEquals("https://www.site.example/background-checks", (taps[1].second as BgcUrlAction).url)
        assertEquals(UpgradeAction, taps[2].second)
    }

    @Test fun rewardsCardCountsTheCreditsAndAPaymentFlowStarts() {
        RewardsPresenter(listener)
        val noon = 1709294400000L // 2024-03-01 12:00 UTC
        // Two modules with the same time but 0 and 2 credits. With 0 credits the text names the
        // next monthly credit date from the time; with credits it asks the member to use them.
        val list = show(listOf(module("REWARD", RewardData(0, noon)), module("REWARD", RewardData(2, noon))))
        // assertEquals on the whole list shows that each card contributes exactly one visible
        // text, with a newline inside it.
        assertEquals(listOf("You have 0 care credits.\nYour next monthly credit comes on Mar 1, 2024.",
            "You have 2 care credits.\nUse them to pay your caregiver."), visibleTexts(list))
        // Only the second card, which has credits, is clicked; it starts the payment flow.
        list.getChildAt(1).performClick()
        assertEquals("REWARD" to 1, taps.single().first.moduleType to taps.single().first.position)
        assertEquals(SendPaymentFlow, taps.single().second)
    }

    @Test fun feverBannerShowsTheStatusAndOffersItsUpdate() {
        ProviderFeverBannerDelegatePresenter(listener)
        // The status code chooses the banner's label; "NOT_SET" shows a no-status text.
        val list = show(listOf(module("PROVIDER_FEVER_BANNER", CovidFeverContent("HOUSEHOLD_FEVER")), module("PROVIDER_FEVER_BANNER", CovidFeverContent("NOT_SET"))))
        val texts = visibleTexts(list)
        assertTrue(texts.containsAll(listOf("Fever in my household (I am not giving care for now)", "No status shared yet")))
        list.getChildAt(0).findViewById<View>(com.drarivia.android.careview.R.id.covid_action).performClick()
        assertEquals("PROVIDER_FEVER_BANNER" to 0, taps.single().first.moduleType to taps.single().first.position)
        // The tap carries the raw status code, not the label shown.
        assertEquals("HOUSEHOLD_FEVER", (taps.single().second as CovidStatusClickEvent).healthStatus)
    }

    @Test fun screeningCardOffersExclusiveJobsUntilScreenedThenShowsTheBadge() {
        CareScreenedPresenter(listener)
        // "OTHER" is not a screening state the presenter draws, so it is expected to get an
        // EmptyViewHolder.
        val list = show(listOf(DashboardModule("PROVIDER_SCREENING", "CARESCREENING_INCOMPLETE", "", null),
            DashboardModule("PROVIDER_SCREENING", "CARESCREENING_COMPLETE", "", null), DashboardModule("PROVIDER_SCREENING", "OTHER", "", null)))
        // Exact equality means the incomplete and complete cards show three texts each and the
        // "OTHER" card shows none.
        assertEquals(listOf("Get access to exclusive jobs", "Finish CareScreening to apply to jobs that only screened caregivers see.", "Finish screening",
            "You are CareScreened", "Families can see that you passed CareScreening.", "See exclusive jobs"), visibleTexts(list))
        // The literal is too large for Int, so Kotlin types it as Long; toInt gives the signed
        // ARGB int that currentTextColor returns.
        assertEquals(0xFF1B7F3B.toInt(), list.getChildAt(1).findViewById<TextView>(app.main.dashboard.ViewIds.carescreened_title).currentTextColor)
        assertTrue(list.getChildViewHolder(list.getChildAt(2)) is EmptyViewHolder)
    }

    /**
     * No presenter is built here, so the unknown type falls back to an empty card.
     */
    @Test fun moduleWithoutPresenterGetsAnEmptyCard() {
        val list = show(listOf(module("NO_SUCH_MODULE")))
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is EmptyViewHolder)
    }

    /**
     * One group with five caregivers and a count of 10, and an empty Favorites group used after
     * the tab switch.
     */
    @Test fun classicCaregiversCardShowsTheSelectedTabsGroupAndOpensATappedCaregiver() {
        ProvidersModulePresenter(listener)
        fun giver(id: Long, name: String) = CareGiversContent.CareGiver(id, ServiceType.CHILD_CARE, null, "$15/hr", name, 3, 2, 4.0)
        val content = CareGiversContent(mutableListOf(
            CareGiversContent.CareGiversGroup(CareGiversGroupType.BEST_MATCH, "Best matches", 10, null, "02451", 10,
                listOf(giver(1, "Ann"), giver(2, "Bea"), giver(3, "Cy"), giver(4, "Di"), giver(5, "Ed")), null),
            CareGiversContent.CareGiversGroup(CareGiversGroupType.FAVORITES, "Favorites", 0, null, null, null, emptyList(), null)))
        val list = show(listOf(module("PROVIDERS", content)))
        // Three tiles and a "more" tile counting the providers not shown.
        assertTrue(visibleTexts(list).containsAll(listOf("Ann", "Bea", "Cy", "7 More", "3 yrs exp", "2 mi", "(4)")))
        // Three tiles show, so the fourth caregiver is left out; "7 More" is the group's count of
        // 10 less the 3 tiles shown, not the five listed.
        assertFalse(visibleTexts(list).contains("Di"))

        // The module is at adapter position 0, but the tap reports position 1, the tile's slot,
        // together with the second caregiver's id.
        list.findViewById<View>(dashboard.R.id.care_givers_tab_row1_item2).performClick()
        assertEquals("PROVIDERS" to 1, taps.last().first.moduleType to taps.last().first.position)
        assertEquals(2L, (taps.last().second as ProviderIdEvent).providerId)

        // The tabs are found by tags equal to the group titles; picking Favorites redraws the card
        // with that group's empty state and no Best match tiles.
        list.findViewById<View>(dashboard.R.id.care_givers_tabs).findViewWithTag<View>("Favorites").performClick()
        assertTrue(visibleTexts(list).containsAll(listOf("No favorites yet", "Save caregivers you like to find them here.")))
        assertFalse(visibleTexts(list).contains("Ann"))
    }

    /**
     * The more tile sits in the second row after two tiles. The event must be a
     * ModuleActionContext with position 3, and the data a SearchParams.
     */
    @Test fun classicCaregiversMoreTileReportsItsSlot() {
        ProvidersModulePresenter(listener)
        fun giver(id: Long, name: String) = CareGiversContent.CareGiver(id, ServiceType.CHILD_CARE, null, "$15/hr", name, 3, 2, 4.0)
        val content = CareGiversContent(mutableListOf(CareGiversContent.CareGiversGroup(CareGiversGroupType.BEST_MATCH, "Best matches", 10, null,
            "02451", 10, listOf(giver(1, "Ann"), giver(2, "Bea"), giver(3, "Cy"), giver(4, "Di"), giver(5, "Ed")), null)))
        val list = show(listOf(module("PROVIDERS", content)))
        list.findViewById<View>(dashboard.R.id.care_givers_tab_row2_item2_more).performClick()
        // The cast would fail if the more tile sent a plain ModuleClickEvent.
        assertEquals(3, (taps.single().first as ModuleActionContext).position)
        assertTrue(taps.single().second is SearchParams)
    }

    /**
     * Two hiring variants share one job. "hiring" is the module's third constructor string, and it
     * comes back in the customize event.
     */
    @Test fun hiringCardsOfferToCustomiseTheJobAndShowItsApplicants() {
        HiringModulePresenter(listener)
        val job = HiringContent.Job(7, "Sitter", "Two kids")
        fun applicant(id: Long, name: String) = HiringContent.Applicant(id, null, true, "Boston, MA", name, 7)
        val list = show(listOf(DashboardModule("HIRING", "NOT_CUSTOMIZED", "hiring", HiringContent(job, "CHILDCARE", 0, null)),
            DashboardModule("HIRING", "WITH_APPLICANTS", "hiring",
                HiringContent(job, "CHILDCARE", 5, listOf(applicant(1, "Ann"), applicant(2, "Bea"), applicant(3, "Cy"))))))

        // The update action reports the job, the module's third string as its action context, and
        // ModuleAction.COMPLETE.
        list.getChildAt(0).findViewById<View>(ViewIds.update_action).performClick()
        val customize = taps.last().second as JobCustomizeEvent
        assertEquals(Triple(job, "hiring", ModuleAction.COMPLETE), Triple(customize.job, customize.actionContext, customize.action))
        list.getChildAt(0).findViewById<View>(ViewIds.viewjob_customize).performClick()
        // The customize view on the same card opens the job by its id.
        assertEquals(7L, (taps.last().second as JobClickEvent).jobId)

        // Three of the five applicants show, and the rest are counted.
        val applicants = list.getChildAt(1)
        // Five applicants in total with three listed: three photos show and "+2" counts the 5 − 3
        // not shown.
        assertTrue(visibleTexts(applicants).containsAll(listOf("You have 5 applicants waiting for review", "+2")))
        // The second photo slot opens the second applicant, id 2.
        applicants.findViewById<View>(ViewIds.profile_image2).performClick()
        assertEquals(2L, (taps.last().second as ProviderIdEvent).providerId)
        applicants.findViewById<View>(ViewIds.ctv_view_applicants).performClick()
        // View applicants reports the job's id and title from the content.
        assertEquals(7L to "Sitter", (taps.last().second as JobTitleEvent).let { it.jobId to it.jobTitle })
        // Two taps on each card: positions 0, 0 for the customize card and 1, 1 for the applicants
        // card.
        assertEquals(listOf(0, 0, 1, 1), taps.map { it.first.position })
    }

    /**
     * Only two applicants are listed, yet the total is 5, and the count still reads "+2" (5 − 3).
     * The count comes from the total, not from how many are listed, and the unused third photo
     * slot is GONE.
     */
    @Test fun hiringCardShowsTheListedApplicantsOfALargerTotal() {
        HiringModulePresenter(listener)
        fun applicant(id: Long, name: String) = HiringContent.Applicant(id, null, true, "Boston, MA", name, 7)
        val list = show(listOf(DashboardModule("HIRING", "WITH_APPLICANTS", "hiring",
            HiringContent(HiringContent.Job(7, "Sitter", "Two kids"), "CHILDCARE", 5, listOf(applicant(1, "Ann"), applicant(2, "Bea"))))))
        val applicants = list.getChildAt(0)
        assertTrue(visibleTexts(applicants).containsAll(listOf("You have 5 applicants waiting for review", "+2")))
        assertEquals(View.GONE, applicants.findViewById<View>(ViewIds.profile_image3).visibility)
    }

    /**
     * Three variants from the other hiring presenter: "NO_JOB" with no content, then two with the
     * job and a service id.
     */
    @Test fun hooplaHiringCardsPostAJobSearchForItAndCustomiseIt() {
        HooplaHiringModulePresenter(listener)
        val job = HiringContent.Job(9, "Tutor", "Math")
        val list = show(listOf(DashboardModule("HIRING", "NO_JOB", "", null),
            DashboardModule("HIRING", "NO_APPLICANTS", "", HiringContent(job, "TUTORINGX", 0, null)),
            DashboardModule("HIRING", "NOT_CUSTOMIZED", "paj", HiringContent(job, "TUTORINGX", 0, null))))
        list.getChildAt(0).findViewById<View>(ViewIds.postajob_action).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.search_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.update_action).performClick()
        // Posting a job from the no-job card reports the ApplicationType object.
        assertEquals(ApplicationType, taps[0].second)
        // Search reports the job id together with the content's service id string.
        assertEquals(9L to "TUTORINGX", (taps[1].second as ServiceEvent).let { it.jobId to it.serviceId })
        // The action context is the module's third string, "paj" here.
        assertEquals(job to "paj", (taps[2].second as JobCustomizeEvent).let { it.job to it.actionContext })
    }

    /**
     * The adapter is built on its own and never attached to a list, so only its mValues are
     * checked.
     */
    @Test fun providersUpdateMergesExtrasOtherModulesAreReplaced() {
        val providers = module("PROVIDERS").apply { extras["EXTRAS_KEY1"] = "recent" }
        val bgc = module("GET_BACKGROUND_CHECK")
        val adapter = DashboardModuleViewAdapter(listOf(providers, bgc), false)
        // The incoming list repeats both old module types with new instances and adds "NEW" at the
        // end.
        adapter.dataChanged(listOf(module("PROVIDERS").apply { extras["EXTRAS_KEY2"] = "favourites" }, module("GET_BACKGROUND_CHECK"), module("NEW")))
        // For PROVIDERS the old instance is kept, and it gains the incoming extras, so both keys
        // end up in one map.
        assertTrue(adapter.mValues[0] === providers)
        assertEquals(mapOf("EXTRAS_KEY1" to "recent", "EXTRAS_KEY2" to "favourites"), providers.extras)
        // GET_BACKGROUND_CHECK is not merged: the old instance no longer sits in mValues.
        assertTrue(adapter.mValues[1] !== bgc)
        // The final order follows the incoming list, including the new type at the end.
        assertEquals(listOf("PROVIDERS", "GET_BACKGROUND_CHECK", "NEW"), adapter.mValues.map { it.mModuleType })
    }

    /**
     * The summary's background check has the status "NO_SSN" and a true last field; availability
     * and payment are built with false first.
     */
    @Test fun providerOptionsFollowTheProfileSummary() {
        HooplaProviderDashboardOptions(listener)
        val summary = ProfileSummaryContent(
            ProfileSummaryContent.ProviderProfile(1, "Ann B.", null, "Ann", "B", true),
            ProfileSummaryContent.Rating(4.5, 3, true),
            ProfileSummaryContent.BackgroundCheck("NO_SSN", "", "", true),
            ProfileSummaryContent.Availability(false, null),
            ProfileSummaryContent.Payment(false, null, null))
        val list = show(listOf(module("PROFILE_SUMMARY", summary)))
        // The options are a list nested in the card, which needs its own layout pass.
        val options = list.getChildAt(0).findViewById<RecyclerView>(ViewIds.options_list)
        // Idles again so the nested list binds its rows after the outer card has bound.
        shadowOf(Looper.getMainLooper()).idle()
        val names = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(ViewIds.optionName).text.toString() }
        // Only two options show, in this order, and the second name holds a line break;
        // availability and payment, built with false, do not appear.
        assertEquals(listOf("Reviews", "Background\ncheck"), names)
        options.getChildAt(0).performClick()
        options.getChildAt(1).performClick()
        // The background check option with status "NO_SSN" reports WelcomeActionEvent.MISSING_SSN,
        // not BackgroundCheckAction.
        assertEquals(listOf(ReviewAction, WelcomeActionEvent.MISSING_SSN), taps.map { it.second })
    }

    /** Ann's profile summary, rated, with availability and payments to set up, and the background check given. */
    private fun annsSummary(check: ProfileSummaryContent.BackgroundCheck) = ProfileSummaryContent(
        ProfileSummaryContent.ProviderProfile(1, "Ann B.", null, "Ann", "B", true),
        ProfileSummaryContent.Rating(4.5, 3, true),
        check,
        ProfileSummaryContent.Availability(true, null),
        ProfileSummaryContent.Payment(true, null, false))

    /**
     * The card's check is built with a false last field, and the assertions do not expect any
     * background check text.
     */
    @Test fun profileSummaryCardOpensTheProfileReviewsAvailabilityAndPayments() {
        ProfileSummaryModulePresenter(listener)
        val summary = annsSummary(ProfileSummaryContent.BackgroundCheck("NO_SSN", "", "", false))
        val card = show(listOf(module("PROFILE_SUMMARY", summary))).getChildAt(0)
        assertTrue(visibleTexts(card).containsAll(listOf("Ann B.", "(3)", "Reviews", "Set up payments")))
        // Clicks in this order: profile, rating, availability edit, payment.
        for (id in listOf(ViewIds.view_profile_action, ViewIds.rating, ViewIds.availability_edit_link, ViewIds.payment_cta)) {
            card.findViewById<View>(id).performClick()
        }
        // The profile and rating taps report their own module types, "VIEW_PROFILE" and "RATINGS",
        // at position -1; the other two report the card's type at adapter position 0.
        assertEquals(listOf("VIEW_PROFILE" to -1, "RATINGS" to -1, "PROFILE_SUMMARY" to 0, "PROFILE_SUMMARY" to 0),
            taps.map { it.first.moduleType to it.first.position })
        // Checked by type only, since the profile action is created with a constructor call.
        assertTrue(taps[0].second is ProfileViewAction)
        assertEquals(listOf(ReviewAction, AvailabilityAction, PaymentsAction), taps.drop(1).map { it.second })
    }

    /**
     * The status "CLEAR" with "Passed" details and a true last field makes the check part of the
     * card.
     */
    @Test fun profileSummaryCardShowsTheBackgroundCheckAndOpensIt() {
        ProfileSummaryModulePresenter(listener)
        val summary = annsSummary(ProfileSummaryContent.BackgroundCheck("CLEAR", "Background check", "Passed", true))
        val card = show(listOf(module("PROFILE_SUMMARY", summary))).getChildAt(0)
        // The details text is expected in capitals, "PASSED", although the content holds "Passed".
        assertTrue(visibleTexts(card).containsAll(listOf("Background check", "PASSED")))
        card.findViewById<View>(com.drarivia.android.careview.R.id.bg_check).performClick()
        assertEquals(listOf("PROFILE_SUMMARY" to 0), taps.map { it.first.moduleType to it.first.position })
        assertEquals(BackgroundCheckAction, taps.single().second)
    }

    /**
     * An unrelated card comes first, so the articles module sits at adapter position 1.
     */
    @Test fun articlesModuleListsArticlesAndReportsTheOneTapped() {
        CommunityArticlesModulePresenter(listener)
        val articles = CommunityArticlesContent(listOf(
            CommunityArticlesContent.Article("", "Finding a sitter", "https://example.org/a"),
            CommunityArticlesContent.Article("", "First day tips", "https://example.org/b")))
        val list = show(listOf(module("GET_BACKGROUND_CHECK"), module("COMMUNITY", articles)))
        assertTrue(visibleTexts(list).contains("Finding a sitter"))
        val row = list.getChildAt(1).findViewById<RecyclerView>(ViewIds.content_integration_list)
        row.getChildAt(0).performClick()
        // Destructures the single tap into its event and data; single fails if the tap count is
        // not exactly one.
        val (event, data) = taps.single()
        assertEquals("COMMUNITY", event.moduleType)
        // verticalPosition is the module's place in the dashboard (1), while position is the
        // article's index in its own row (0).
        assertEquals(1, (event as ModuleActionContext).verticalPosition)
        assertEquals(0, event.position)
        // The selection carries the whole article, and its destination URL must match the first
        // one.
        assertEquals("https://example.org/a", (data as ArticleSelection).article.mDestinationUrl)
    }

    @Test fun communityCardOpensTheWelcomeAndTheTappedDiscussion() {
        // The UserSession singleton is created before the presenter is built.
        UserSession.getInstance()
        CommunityDiscussionModulePresenter(listener)
        // The hash id "h42" is what a post tap is expected to report.
        val post = CommunityDiscussionsContent.Post("2024-03-05T10:15:00+0000", "h42", "Sitter tips", "What works for you?")
        val discussion = CommunityDiscussionsContent.Discussion(CommunityDiscussionsContent.Member("Ann B.", null), post,
            listOf(CommunityDiscussionsContent.Topic(1, "Child Care")), 2, 5, false)
        val list = show(listOf(module("COMMUNITY_DISCUSSIONS", CommunityDiscussionsContent(listOf(discussion)))))
        // Child 0 of this nested list is the welcome item with "View discussion", and the
        // discussion is child 1.
        val row = list.getChildAt(0).findViewById<RecyclerView>(ViewIds.discussion_card_recyclerview)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(visibleTexts(row).containsAll(listOf("View discussion", "Ann B.", "Sitter tips", "What works for you?", "5")))
        // A tap on the discussion row reports the post's hash id.
        row.getChildAt(1).performClick()
        // The like reports the very same discussion object and raises its likesCount in place,
        // from 5 to 6.
        row.getChildAt(1).findViewById<TextView>(com.drarivia.android.careview.R.id.like).performClick()
        // The welcome item reports the WelcomeActionEvent object itself.
        row.getChildAt(0).findViewById<View>(com.drarivia.android.careview.R.id.view_discussion).performClick()
        assertEquals("h42", (taps[0].second as PostActionEvent).hashId)
        assertEquals(discussion, (taps[1].second as DiscussionActionEvent).discussion)
        assertEquals(6, discussion.likesCount)
        assertEquals(WelcomeActionEvent, taps[2].second)
        // All three taps come from the module at dashboard index 0, whatever inner row was tapped.
        assertEquals(listOf(0, 0, 0), taps.map { (it.first as ModuleActionContext).verticalPosition })
    }

    /**
     * Three variants share one content: a booking list, an outdated availability card and a
     * booking update card with no content.
     */
    @Test fun bookingCardsOpenABookingReviewTheSitterAndUpdateAvailability() {
        basicCaregiver()
        BookingAndAvailabilityPresenter(listener, bookingLog)
        // Only the reservation id, the status and the member id vary; the second argument, the
        // contract, is null here.
        fun booking(id: String, status: String, memberId: Long?) = CaregiverBookingCard(id, null,
            "2024-05-01T09:30:00.000-0700", "2024-05-01T12:00:00.000-0700", status, null, "Ann B.", null, memberId, 1)
        val content = BookingAndAvailabilityContent(listOf(booking("b1", "REQUESTED", null), booking("b2", "COMPLETED", 42)),
            "2024-04-20T10:00:00.000+0000")
        val list = show(listOf(DashboardModule("PROVIDER_BOOKING", "BOOKING_LIST", "", content),
            DashboardModule("PROVIDER_BOOKING", "AVAILABILITY_OUTDATED", "", content), DashboardModule("PROVIDER_BOOKING", "BOOKING_UPDATE", "", null)))
        assertTrue(visibleTexts(list).containsAll(listOf("Time to update your availability", "Last updated Apr 20", "Bookings and availability")))
        val bookings = list.getChildAt(0).findViewById<RecyclerView>(ViewIds.bookingCardsRecycler)
        shadowOf(Looper.getMainLooper()).idle()
        // A "REQUESTED" booking opens the booking by its first constructor string; a "COMPLETED"
        // one with a member id asks for a review of that member.
        bookings.getChildAt(0).findViewById<View>(com.drarivia.android.careview.R.id.booking_card_cta).performClick()
        bookings.getChildAt(1).findViewById<View>(com.drarivia.android.careview.R.id.booking_card_cta).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.actionCta).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.check_booking_action).performClick()
        // The close icon on the outdated card opens an AlertDialog and records nothing by itself.
        list.getChildAt(1).findViewById<View>(ViewIds.closeIcon).performClick()
        // Confirming the dialog reports ShowAvailabilitySummaryAction from the outdated card,
        // which makes the fifth tap at position 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the work queued by the dialog button run before the taps are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("b1", (taps[0].second as ShowBookingEvent).reservationId)
        assertEquals(42L, (taps[1].second as ReviewProviderEvent).memberId)
        assertEquals(listOf(ShowAvailabilitySummaryAction, CheckBookingsEvent, ShowAvailabilitySummaryAction), taps.drop(2).map { it.second })
        // Two taps from the list card (0), the summary action (1), check bookings (2), then the
        // dialog's action (1).
        assertEquals(listOf(0, 0, 1, 2, 1), taps.map { it.first.position })
    }

    /**
     * The other booking presenter's carousel: each booking has a contract id and two as its last
     * field.
     */
    @Test fun hooplaBookingCarouselShowsEachBookingAndOpensItOrReviewsTheSitter() {
        HooplaBookingAndAvailabilityPresenter(listener, bookingLog)
        fun booking(contract: String, status: String, memberId: Long?) = CaregiverBookingCard("b$contract", contract,
            "2024-05-01T09:30:00.000-0700", "2024-05-01T12:00:00.000-0700", status, "2099-05-01T09:00:00.000-0700", "Ann B.", null, memberId, 2)
        val content = BookingAndAvailabilityContent(listOf(booking("c1", "REQUESTED", null), booking("c2", "COMPLETED", 42)), null)
        val list = show(listOf(DashboardModule("PROVIDER_BOOKING", "BOOKING_LIST", "", content)))
        // Gives the outer list a fixed size and lays it out, so the nested carousel can bind both
        // booking cards before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 2000)
        val bookings = list.getChildAt(0).findViewById<RecyclerView>(ViewIds.bookingCardsRecycler)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = visibleTexts(bookings)
        // The failure message prints all visible texts. Each card shows its status label, its
        // action, one start–end time range and its place, "1 of 2" and "2 of 2".
        assertTrue(texts.toString(), texts.containsAll(listOf("Ann B.", "New request", "Respond", "May 01, 9:30 AM–12:00 PM",
            "2 children", "1 of 2", "Booking completed", "Review", "2 of 2")))
        // Tapping the card itself and tapping its action both report ShowBookingEvent.
        bookings.getChildAt(0).performClick()
        bookings.getChildAt(0).findViewById<View>(ViewIds.actionCta).performClick()
        bookings.getChildAt(1).findViewById<View>(ViewIds.actionCta).performClick()
        // Here reservationId is the contract string "c1", not "bc1" as built from the first
        // argument.
        assertEquals(listOf("c1", "c1"), taps.take(2).map { (it.second as ShowBookingEvent).reservationId })
        assertEquals(42L, (taps[2].second as ReviewProviderEvent).memberId)
        // Every tap, from whichever booking, reports the one module at position 0.
        assertEquals(listOf("PROVIDER_BOOKING" to 0), taps.map { it.first.moduleType to it.first.position }.distinct())
    }

    /**
     * Three cards from one presenter; the last two are clicked through the same view id yet report
     * different actions.
     */
    @Test fun hooplaSitterCheckBookingsAndAvailabilityCardsSendTheirActions() {
        HooplaBookingAndAvailabilityPresenter(listener, bookingLog)
        val list = show(listOf(DashboardModule("SEEKER_BOOKING", "BOOK_SITTER", "", null),
            DashboardModule("PROVIDER_BOOKING", "BOOKING_UPDATE", "", null), DashboardModule("PROVIDER_BOOKING", "AVAILABILITY_SETUP", "", null)))
        assertTrue(visibleTexts(list).containsAll(listOf("Book a sitter", "Booking and availability", "Get more jobs: tell families when you are free", "Add availability")))
        // Book a sitter reports a SearchParams for a one-time child care search.
        list.getChildAt(0).findViewById<View>(ViewIds.bookCta).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.check_booking_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.check_booking_action).performClick()
        val search = taps[0].second as SearchParams
        // The search must have availability type "ONETIME", service "CHILDCARE" and source 0.
        assertEquals(listOf("ONETIME", "CHILDCARE", 0), listOf(search.searchCriteria?.availabilityType, search.searchCriteria?.serviceId, search.source))
        // On "BOOKING_UPDATE" the check view reports CheckBookingsEvent; on "AVAILABILITY_SETUP"
        // the same view id reports AddAvailabilityEvent.
        assertEquals(listOf(CheckBookingsEvent, AddAvailabilityEvent), taps.drop(1).map { it.second })
        assertEquals(listOf(0, 1, 2), taps.map { it.first.position })
    }

    /**
     * The classic booking presenter also draws the "BOOK_SITTER" card of the "SEEKER_BOOKING"
     * type.
     */
    @Test fun bookingSetupCardOpensTheCalendarAndTheBookASitterCardAOneTimeChildCareSearch() {
        BookingAndAvailabilityPresenter(listener, bookingLog)
        val list = show(listOf(DashboardModule("PROVIDER_BOOKING", "ONE_TIME_SETUP", "", null),
            DashboardModule("SEEKER_BOOKING", "BOOK_SITTER", "", null)))
        assertTrue(visibleTexts(list).containsAll(listOf("New: bookings", "Set up", "Book a sitter")))
        // The setup card's action opens the one-time calendar.
        list.getChildAt(0).findViewById<View>(ViewIds.actionCta).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.bookCta).performClick()
        assertEquals(ShowOneTimeCalendarAction, taps[0].second)
        val search = taps[1].second as SearchParams
        // The same one-time child care search as the other presenter's book-a-sitter card.
        assertEquals(listOf("ONETIME", "CHILDCARE", 0), listOf(search.searchCriteria?.availabilityType, search.searchCriteria?.serviceId, search.source))
        // Each card keeps its own module type in the event, at its adapter position.
        assertEquals(listOf("PROVIDER_BOOKING" to 0, "SEEKER_BOOKING" to 1), taps.map { it.first.moduleType to it.first.position })
    }

    @Test fun profileSummaryParsesThroughTheModelAdapters() {
        // "imageURL" is absent from the profile, and the payment's "paymentReady" is null.
        val json = """{"profile":{"id":7,"displayName":"Ann B.","firstName":"Ann","lastName":"B","displayModule":true},
            "rating":{"rating":4.5,"numberOfRatings":3,"displayModule":true},
            "backgroundCheck":{"status":"PASSED","displayText":"","details":"","displayModule":false},
            "availability":{"displayModule":true},"payment":{"displayModule":false,"paymentReady":null}}"""
        // A Moshi with no adapter factory added; the lookup has to find adapters that the model
        // classes supply. !! fails the test if parsing returns null.
        val summary = Moshi.Builder().build().adapter(ProfileSummaryContent::class.java).fromJson(json)!!
        // The JSON key "id" is read into providerId.
        assertEquals(7, summary.profile.providerId)
        // The missing image field comes out null.
        assertEquals(null, summary.profile.imageURL)
        assertEquals(true, summary.availability.displayModule)
        // The background check's displayModule comes from its own false JSON value, independent of
        // the other sections.
        assertFalse(summary.backgroundCheck.displayModule)
    }
}
