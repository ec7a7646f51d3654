package com.drarivia.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.profile.widgets.RecommendationsView
import com.drarivia.sdk.models.ViewType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The recommendations card of a caregiver's profile: a family sees the count of the reviews for the profile's care type
 * and at most two of them, or, where the caregiver keeps reviews private, the empty state that asks them to write one;
 * the caregiver with none is asked to request some.
 */
@RunWith(HostRunner::class)
class RecommendationsViewTest {
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            RecommendationsView(requireContext())
    }

    private fun review(name: String, service: String, comment: String) = """{"reviewId":1,"displayName":"$name",
        "rating":5,"postDate":"2024-03-05T10:00:00","comment":"$comment","serviceIds":["$service"]}"""

    private fun card(memberType: String, viewReviews: String, reviews: List<String>): RecommendationsView {
        (SessionState.getInstance() as SessionState).memberType = memberType
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val details = JSONObject(providerDetailsJson(more = ""","interactionPermissions":{"viewProviderReviews":
            "$viewReviews","writeProviderReview":"ALLOW"}""")).apply {
            put("reviews", JSONObject("""{"reviewsList":[${reviews.joinToString(",")}]}"""))
        }
        return (host.requireView() as RecommendationsView).also {
            it.update(host, ProviderProfile(details, false), RecommendationsView.Mode.VIEW, ViewType.PROFILE)
        }
    }

    @After fun clear() {
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @Test fun aFamilySeesTheCountAndTwoReviewsForTheProfilesCareType() {
        val reviews = listOf(review("Jo K.", "CHILDCARE", "Great with kids"), review("Pet O.", "PETCAREXX", "Fed the cat"),
            review("Sam L.", "CHILDCARE", ""), review("Lee M.", "CHILDCARE", "On time"))
        val view = card("SEEKER", "ALLOW", reviews)
        val shown = visibleTexts(view)
        assertTrue(shown.containsAll(listOf("Recommendations (3)", "Jo K.", "Great with kids", "Mar 5, 2024", "Sam L.",
            "Write a recommendation")))
        assertTrue("Lee M." !in shown && "Pet O." !in shown)
        assertEquals(2, view.findViewById<LinearLayout>(R.id.recommendationsContainer).childCount)

        val hidden = card("SEEKER", "DENY", reviews)
        assertTrue(visibleTexts(hidden).containsAll(listOf("Recommendations",
            "Ann B. has no recommendations yet. Be the first to write one.", "Write a recommendation")))
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.recommendationsViewAll).visibility)
    }

    @Test fun aCaregiverWithNoReviewsIsAskedToRequestSome() {
        val view = card("SITTER", "ALLOW", emptyList())
        assertEquals("You have no recommendations yet", view.findViewById<TextView>(R.id.noRecommendationsLabel).text)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.requestRecommendationsCTA).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recommendationsCTA).visibility)
    }
}
