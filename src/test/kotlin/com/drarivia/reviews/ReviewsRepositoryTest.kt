package com.drarivia.reviews

import android.os.Looper
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.Review
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Writing a review for a caregiver and answering it, through the reviews repository on the app's Retrofit: the
 * posted review (whole stars, service ids as the API spells them) comes back as stored, a response is kept with it,
 * and a refused review fails with the server's first error.
 */
@RunWith(HostRunner::class)
class ReviewsRepositoryTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    @After fun tearDown() = server.stop()

    private fun post(rating: Float) = AddReviewPost("HIRED", rating, 77L, "Kind and always on time", true, null, true,
        true, null, null, 0L, listOf(ServiceType.CHILD_CARE, ServiceType.PET_CARE))

    @Test fun reviewIsStoredThenAnswered() {
        val repository = ReviewsModule.repository()
        val added = call { repository.addReview(post(4.9f)) }
        val review = (added as NetworkResponse.Success<Review>).data
        assertEquals(4, review.rating)
        assertEquals("Kind and always on time", review.comment)
        assertEquals(listOf(ServiceType.CHILD_CARE, ServiceType.PET_CARE), review.serviceIds)

        val answered = call { repository.respondToReview(ReviewData(id = review.reviewId), "Thank you!") }
        assertEquals("Thank you!", (answered as NetworkResponse.Success<Review>).data.response)

        val refused = call { repository.addReview(post(0f)) }
        assertEquals("Please choose a rating from 1 to 5 stars.", (refused as NetworkResponse.Failure).e.message)
    }

    /** Runs a repository call; Retrofit answers on the main looper, which is idled until the call ends. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { block() } }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer in time", result != null)
        return result!!.getOrThrow()
    }
}
