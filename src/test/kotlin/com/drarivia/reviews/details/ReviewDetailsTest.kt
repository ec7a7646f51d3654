package com.drarivia.reviews.details

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.openOwnProfile
import com.drarivia.member.openProfile
import com.drarivia.member.reviewOnTheProfile
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.prematch.signInAgain
import com.drarivia.reviews.center.RequestReviewsPostEnrollmentActivity
import com.drarivia.reviews.show.ShowReviewActivity
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.android.careview.R
import stubs.backend.BackendServer
import stubs.backend.BackendState

/**
 * A caregiver's reviews, as their profile's "See all" opens them: a family's review written on the profile is listed,
 * and one opens on its own with its position; the caregiver asks for more from the list; on the older profile a
 * family's list offers the review form.
 */
@RunWith(HostRunner::class)
class ReviewDetailsTest {
    private lateinit var server: BackendServer
    private lateinit var ann: BackendState.Member

    /** Ann, a child care caregiver, and a family's review of her. */
    @Before fun setUp() {
        server = startBackendOn8080()
        ann = signIn(server, "ann@example.com", "SITTER")
        for ((key, value) in listOf("firstName" to "Ann", "lastName" to "Lee", "serviceId" to "CHILDCARE")) {
            ann.profile.addProperty(key, value)
        }
        reviewOnTheProfile(ann, server, "Kim", "Great with the kids")
    }

    @After fun tearDown() {
        UserSession.getInstance().providerProfile = null
        signOut(server)
    }

    /** The profile's "See all" on the Hoopla profile that [profile] shows, once its reviews are listed. */
    private fun seeAll(profile: HooplaProviderProfileActivity): ReviewDetailsActivity {
        idleUntil { profile.findViewById<View>(R.id.recommendationsViewAll)?.isShown == true }
        profile.findViewById<View>(R.id.recommendationsViewAll).performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(ReviewDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(ReviewDetailsActivity::class.java, opened).setup().get()
        idleUntil { (details.findViewById<RecyclerView>(R.id.review_details_list).adapter?.itemCount ?: 0) > 0 }
        return details
    }

    @Test fun theFamilysReviewIsListedAndOpens() {
        val details = seeAll(openProfile(ann.id, "Ann"))
        val list = details.findViewById<RecyclerView>(R.id.review_details_list)
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).containsAll(listOf("Kim", "Great with the kids")))
        assertEquals("Request a recommendation", details.findViewById<TextView>(R.id.review_details_cta).text.toString())

        list.getChildAt(0).performClick()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(ShowReviewActivity::class.java.name, opened.component!!.className)
        assertEquals("Great with the kids", (opened.getSerializableExtra("Review") as ReviewData).mDetails)
        assertEquals(0, opened.getIntExtra("Position", -1))
    }

    /** Ann opens her own profile from her account tab: her list counts the review, and its button asks for another one. */
    @Test fun theCaregiverAsksForAReviewFromTheList() {
        signInAgain(server, ann)
        val details = seeAll(openOwnProfile())
        assertEquals("Recommendations (1)", details.findViewById<TextView>(R.id.review_title).text.toString())
        val cta = details.findViewById<TextView>(R.id.review_details_cta)
        assertEquals("Write a recommendation", cta.text.toString())
        cta.performClick()
        val request = shadowOf(details).nextStartedActivity
        assertEquals(RequestReviewsPostEnrollmentActivity::class.java.name, request.component!!.className)
        assertEquals(ServiceType.CHILD_CARE, request.getSerializableExtra("serviceId"))
    }

    /** With a second review, the older profile's "See more reviews" opens the family's list, whose button opens Ann's review form. */
    @Test fun theOlderProfilesListOffersTheReviewForm() {
        reviewOnTheProfile(ann, server, "lou@example.com", "Always on time")
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProviderProfileActivity.show(launcher, ann.id.toLong(), "CHILDCARE")
        val profile = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().visible().get()
        idleUntil { profile.findViewById<View>(R.id.more_reviews_cta)?.isShown == true }
        profile.findViewById<View>(R.id.more_reviews_cta).performClick()
        val details = Robolectric.buildActivity(ReviewDetailsActivity::class.java, shadowOf(profile).nextStartedActivityForResult.intent)
            .setup().get()
        idleUntil { details.title == "My Reviews" }
        val cta = details.findViewById<TextView>(R.id.review_details_cta)
        assertEquals("Review Ann", cta.text.toString())
        cta.performClick()
        val form = shadowOf(details).nextStartedActivity
        assertEquals(SubmitReviewActivity::class.java.name, form.component!!.className)
        assertEquals(ann.id.toLong(), form.getLongExtra("ProviderId", 0))
    }
}
