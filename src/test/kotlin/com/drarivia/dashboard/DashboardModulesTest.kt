package com.drarivia.dashboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.visibleTexts
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.dashboard.model.DashboardContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ProfileSummaryContent
import com.drarivia.dashboard.presenter.ApplyJobPresenter
import com.drarivia.dashboard.presenter.CommunityArticlesModulePresenter
import com.drarivia.dashboard.presenter.DashboardModuleViewAdapter
import com.drarivia.dashboard.presenter.EmptyViewHolder
import com.drarivia.dashboard.presenter.GetBackgroundCheckPresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaAcceptOnlinePaymentsPresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaAddPhotoModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaAddReviewModulePresenter
import com.drarivia.dashboard.presenter.hoopla.HooplaProviderDashboardOptions
import dashboard.InteractionHandler
import dashboard.ViewIds
import com.squareup.moshi.Moshi
import interaction.ApplyJobAction
import interaction.ArticleSelection
import interaction.BackgroundCheckAction
import interaction.InteractionData
import interaction.ModuleActionContext
import interaction.ModuleClickEvent
import interaction.OnlinePaymentsAction
import interaction.PhotoAction
import interaction.ReviewAction
import interaction.WelcomeActionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The home dashboard's module cards: each module type gets its presenter's card, and a tap on a card tells the listener which module and what action. */
@RunWith(HostRunner::class)
class DashboardModulesTest {

    private val taps = mutableListOf<Pair<ModuleClickEvent, InteractionData>>()
    private val listener = object : InteractionHandler {
        override fun handle(event: ModuleClickEvent, data: InteractionData) { taps += event to data }
    }

    private fun show(modules: List<DashboardModule>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = DashboardModuleViewAdapter(modules, false)
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun module(type: String, content: DashboardContent? = null) = DashboardModule(type, "", "", content)

    @Test fun cardsReportTheirModuleAndAction() {
        GetBackgroundCheckPresenter(listener)
        HooplaAcceptOnlinePaymentsPresenter(listener)
        HooplaAddPhotoModulePresenter(listener)
        val list = show(listOf(module("GET_BACKGROUND_CHECK"), module("ACCEPT_ONLINE_PAYMENTS"), module("PHOTO")))
        assertTrue(visibleTexts(list).containsAll(listOf("Get a background check", "Set up online payments", "Upload a photo")))

        list.getChildAt(0).findViewById<View>(ViewIds.card_profile_completion_bgc_action).performClick()
        list.getChildAt(1).findViewById<View>(ViewIds.card_profile_completion_payments_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.card_profile_photo_edit_action).performClick()
        list.getChildAt(2).findViewById<View>(ViewIds.upload_photo_action).performClick()
        assertEquals(listOf("GET_BACKGROUND_CHECK" to 0, "ACCEPT_ONLINE_PAYMENTS" to 1, "PHOTO" to 2, "PHOTO" to 2),
            taps.map { it.first.moduleType to it.first.position })
        assertEquals(listOf(BackgroundCheckAction, OnlinePaymentsAction, PhotoAction, PhotoAction), taps.map { it.second })
    }

    @Test fun applyAndReviewCards() {
        ApplyJobPresenter(listener)
        HooplaAddReviewModulePresenter(listener)
        val list = show(listOf(module("APPLY_JOB"), module("REVIEW")))
        list.getChildAt(0).findViewById<View>(ViewIds.card_profile_completion_search_action).performClick()
        list.getChildAt(1).findViewById<View>(com.drarivia.android.careview.R.id.card_profile_completion_reviews_action).performClick()
        assertEquals(null, (taps[0].second as ApplyJobAction).search)
        assertEquals("REVIEW" to 1, taps[1].first.moduleType to taps[1].first.position)
        assertEquals(ReviewAction, taps[1].second)
    }

    @Test fun moduleWithoutPresenterGetsAnEmptyCard() {
        val list = show(listOf(module("NO_SUCH_MODULE")))
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is EmptyViewHolder)
    }

    @Test fun providersUpdateMergesExtrasOtherModulesAreReplaced() {
        val providers = module("PROVIDERS").apply { extras["EXTRAS_KEY1"] = "recent" }
        val bgc = module("GET_BACKGROUND_CHECK")
        val adapter = DashboardModuleViewAdapter(listOf(providers, bgc), false)
        adapter.dataChanged(listOf(module("PROVIDERS").apply { extras["EXTRAS_KEY2"] = "favourites" }, module("GET_BACKGROUND_CHECK"), module("NEW")))
        assertTrue(adapter.mValues[0] === providers)
        assertEquals(mapOf("EXTRAS_KEY1" to "recent", "EXTRAS_KEY2" to "favourites"), providers.extras)
        assertTrue(adapter.mValues[1] !== bgc)
        assertEquals(listOf("PROVIDERS", "GET_BACKGROUND_CHECK", "NEW"), adapter.mValues.map { it.mModuleType })
    }

    @Test fun providerOptionsFollowTheProfileSummary() {
        HooplaProviderDashboardOptions(listener)
        val summary = ProfileSummaryContent(
            ProfileSummaryContent.ProviderProfile(1, "Ann B.", null, "Ann", "B", true),
            ProfileSummaryContent.Rating(4.5, 3, true),
            ProfileSummaryContent.BackgroundCheck("NO_SSN", "", "", true),
            ProfileSummaryContent.Availability(false, null),
            ProfileSummaryContent.Payment(false, null, null))
        val list = show(listOf(module("PROFILE_SUMMARY", summary)))
        val options = list.getChildAt(0).findViewById<RecyclerView>(ViewIds.options_list)
        shadowOf(Looper.getMainLooper()).idle()
        val names = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(ViewIds.optionName).text.toString() }
        assertEquals(listOf("Reviews", "Background\ncheck"), names)
        options.getChildAt(0).performClick()
        options.getChildAt(1).performClick()
        assertEquals(listOf(ReviewAction, WelcomeActionEvent.MISSING_SSN), taps.map { it.second })
    }

    @Test fun articlesModuleListsArticlesAndReportsTheOneTapped() {
        CommunityArticlesModulePresenter(listener)
        val articles = CommunityArticlesContent(listOf(
            CommunityArticlesContent.Article("", "Finding a sitter", "https://example.org/a"),
            CommunityArticlesContent.Article("", "First day tips", "https://example.org/b")))
        val list = show(listOf(module("GET_BACKGROUND_CHECK"), module("COMMUNITY", articles)))
        assertTrue(visibleTexts(list).contains("Finding a sitter"))
        val row = list.getChildAt(1).findViewById<RecyclerView>(ViewIds.content_integration_list)
        row.getChildAt(0).performClick()
        val (event, data) = taps.single()
        assertEquals("COMMUNITY", event.moduleType)
        assertEquals(1, (event as ModuleActionContext).verticalPosition)
        assertEquals(0, event.position)
        assertEquals("https://example.org/a", (data as ArticleSelection).article.mDestinationUrl)
    }

    @Test fun profileSummaryParsesThroughTheModelAdapters() {
        val json = """{"profile":{"id":7,"displayName":"Ann B.","firstName":"Ann","lastName":"B","displayModule":true},
            "rating":{"rating":4.5,"numberOfRatings":3,"displayModule":true},
            "backgroundCheck":{"status":"PASSED","displayText":"","details":"","displayModule":false},
            "availability":{"displayModule":true},"payment":{"displayModule":false,"paymentReady":null}}"""
        val summary = Moshi.Builder().build().adapter(ProfileSummaryContent::class.java).fromJson(json)!!
        assertEquals(7, summary.profile.providerId)
        assertEquals(null, summary.profile.imageURL)
        assertEquals(true, summary.availability.displayModule)
        assertFalse(summary.backgroundCheck.displayModule)
    }
}
