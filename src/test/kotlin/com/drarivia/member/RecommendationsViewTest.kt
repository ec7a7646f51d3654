package com.drarivia.member

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The recommendations card of a caregiver's profile: a family sees the count of the reviews other families wrote on
 * the profile, at most two of them, and the offer to write one; the caregiver with none is asked to request some.
 */
@RunWith(HostRunner::class)
class RecommendationsViewTest {
    private val server = startBackendOn8080()

    @After fun tearDown() = signOutCaregiver(server)

    @Test fun aFamilySeesTheCountAndTwoReviews() {
        val ann = addCaregiver(server, "Ann", "Bell")
        for ((family, text) in listOf("Jo" to "Great with kids", "Sam" to "On time", "Lee" to "Kind")) {
            reviewOnTheProfile(ann, server, family, text)
        }
        signIn(server, "fay@example.com", "SEEKER")
        val card = openProfile(ann.id, "Ann").findViewById<View>(R.id.recommendationsView)
        idleUntil { "Recommendations (3)" in visibleTexts(card) }
        assertTrue(visibleTexts(card).toString(), visibleTexts(card).containsAll(listOf("Write a recommendation", "View all")))
        assertEquals(2, card.findViewById<LinearLayout>(R.id.recommendationsContainer).childCount)
    }

    @Test fun aCaregiverWithNoReviewsIsAskedToRequestSome() {
        signInCaregiver(server, "Ann")
        val card = openOwnProfile().findViewById<View>(R.id.recommendationsView)
        idleUntil { card.findViewById<View>(R.id.requestRecommendationsCTA).visibility == View.VISIBLE }
        assertEquals("You have no recommendations yet", card.findViewById<TextView>(R.id.noRecommendationsLabel).text)
        assertEquals(View.GONE, card.findViewById<View>(R.id.recommendationsCTA).visibility)
    }
}
