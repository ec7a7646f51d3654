package com.drarivia.reviews.details

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.reviews.center.RequestReviewsPostEnrollmentActivity
import com.drarivia.reviews.show.ShowReviewActivity
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ReviewsData
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sh.ViewIds

/**
 * A caregiver's reviews: those for the profile's care type are listed, one opens on its own with its position, and
 * the caregiver asks for a review for that care type; where the care type may not be asked for, there is no asking.
 */
@RunWith(HostRunner::class)
class ReviewDetailsTest {
    private fun open(canAsk: Boolean, memberType: String = "SITTER", hoopla: Boolean = false): ReviewDetailsActivity {
        (SessionState.getInstance() as SessionState).also {
            it.memberType = memberType; it.authToken = "token"; it.isEnrolling = false
        }
        val reviews = mutableListOf(
            ReviewData(id = 1, mDisplayName = "Kim P.", mRating = 5, mDetails = "Great with the kids",
                mServiceTypesList = listOf(ServiceType.CHILD_CARE)),
            ReviewData(id = 2, mDisplayName = "Lou R.", mRating = 4, mDetails = "Walked the dog",
                mServiceTypesList = listOf(ServiceType.PET_CARE)),
        )
        val profile = ProviderProfile("Ann Lee", null, 41, ServiceType.CHILD_CARE,
            ReviewsData(reviews, mapOf(ServiceType.CHILD_CARE to canAsk)))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewDetailsActivity::class.java)
            .putExtra("ProviderProfile", profile).putExtra("ProviderId", 41L).putExtra("IsHoopla", hoopla)
        return Robolectric.buildActivity(ReviewDetailsActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun theCareTypesReviewsOpenAndTheCaregiverAsksForOne() {
        val details = open(canAsk = true)
        assertEquals("Ann's Reviews", details.title)
        val list = details.findViewById<RecyclerView>(ViewIds.review_details_list)
        assertEquals(listOf("Kim P.", "5 stars", "Great with the kids"), visibleTexts(list).filter { it != "" }.take(3))
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).performClick()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(ShowReviewActivity::class.java.name, opened.component!!.className)
        assertEquals(1L, (opened.getSerializableExtra("Review") as ReviewData).id)
        assertEquals(0, opened.getIntExtra("Position", -1))

        val cta = details.findViewById<TextView>(ViewIds.review_details_cta)
        assertEquals("Request a review", cta.text.toString())
        cta.performClick()
        val request = shadowOf(details).nextStartedActivity
        assertEquals(RequestReviewsPostEnrollmentActivity::class.java.name, request.component!!.className)
        assertEquals(ServiceType.CHILD_CARE, request.getSerializableExtra("serviceId"))
    }

    @Test fun aCareTypeThatMayNotBeAskedForHidesTheAsking() {
        val details = open(canAsk = false)
        assertEquals(View.GONE, details.findViewById<TextView>(ViewIds.review_details_cta).visibility)
    }

    @Test fun theHooplaPageCountsTheFirstReviewsCareTypeAndASeekerWritesOne() {
        val recommendations = open(canAsk = true, hoopla = true)
        assertEquals("Recommendations (1)", recommendations.findViewById<TextView>(ViewIds.review_title).text.toString())
        assertEquals("Write a recommendation", recommendations.findViewById<TextView>(ViewIds.review_details_cta).text.toString())

        val details = open(canAsk = true, memberType = "SEEKER")
        assertEquals("My Reviews", details.title)
        val cta = details.findViewById<TextView>(ViewIds.review_details_cta)
        assertEquals("Review Ann", cta.text.toString())
        cta.performClick()
        val form = shadowOf(details).nextStartedActivity
        assertEquals("com.drarivia.reviews.submit.SubmitReviewActivity", form.component!!.className)
        assertEquals(41L, form.getLongExtra("ProviderId", 0))
    }
}
