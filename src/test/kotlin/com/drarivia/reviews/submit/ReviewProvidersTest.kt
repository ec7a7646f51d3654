package com.drarivia.reviews.submit

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.visibleTexts
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.sdk.caremodules.PageViewType
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import resources.ViewIds
import stubs.backend.BackendServer

/**
 * After a review, the caregivers still to review are listed (those the server holds a review of are not), and one
 * opens the review form for them; the Hoopla thank-you page thanks for the caregiver by name and returns.
 */
@RunWith(HostRunner::class)
class ReviewProvidersTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    @After fun tearDown() = server.stop()

    private fun open(vararg extras: Pair<String, Any>): ReviewProvidersActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewProvidersActivity::class.java)
        extras.forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value as PageViewType)
            }
        }
        return Robolectric.buildActivity(ReviewProvidersActivity::class.java, intent).setup().get()
    }

    @Test fun theCaregiversStillToReviewAreListedAndOneOpensTheForm() {
        val ann = server.state().addMember("ann@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Ann"); addProperty("lastName", "Lee"); addProperty("city", "Austin"); addProperty("state", "TX")
        }).apply { memberInclination = "SITTER" }
        val bo = server.state().addMember("bo@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Bo"); addProperty("lastName", "Kim")
        }).apply { memberInclination = "SITTER" }
        runBlocking {
            ReviewsModule.repository().addReview(AddReviewPost("HIRED", 5f, bo.id.toLong(), "Great", true, null, true, true,
                null, null, 0L, listOf(ServiceType.CHILD_CARE)))
        }

        val screen = open("PageViewType" to PageViewType.THANK_YOU_PAGE_VIEW)
        val list = screen.findViewById<RecyclerView>(ViewIds.review_providers_contacts_list)
        idleUntil { "Ann L." in visibleTexts(list) }
        assertEquals("Review submitted", screen.title)
        assertEquals(listOf("Thanks for your review! Would you like to review another caregiver?", "Ann L.", "Austin, TX"),
            visibleTexts(list))

        list.getChildAt(1).performClick()
        val form = shadowOf(screen).nextStartedActivity
        assertEquals("com.drarivia.reviews.submit.SubmitReviewActivity", form.component!!.className)
        assertEquals(ann.id.toLong(), form.getLongExtra("ProviderId", 0))
    }

    @Test fun theHooplaThankYouNamesTheCaregiverAndReturns() {
        val screen = open("IsHoopla" to true, "ProviderName" to "Ann")
        assertTrue("Thanks for recommending Ann!" in visibleTexts(screen.window.decorView))
        screen.findViewById<Button>(ViewIds.return_btn).performClick()
        assertTrue(screen.isFinishing)
    }
}
