/*
 * Drives ShowReviewActivity under Robolectric against a stub backend. Each test first posts a
 * review through the reviews repository, so the server holds a real id, then opens the screen with
 * that id inside a ReviewData extra. The member type set on SessionState before the screen is
 * built picks the path: SITTER gets the reply box, SEEKER gets the helpful button. Server state is
 * read back with markReview, which runs through the call helper so suspend repository calls can be
 * awaited from blocking test code.
 */
package com.drarivia.reviews.show

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.idleUntil
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.Review
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Reading one review and answering it: the provider's reply is sent, kept by the server with the review, shown
 * under the provider's name in place of the reply box, and handed back to the opener with the review's position; a
 * seeker gets no reply box but marks the review helpful, which the server counts and the screen thanks for.
 */
@RunWith(HostRunner::class)
class ShowReviewTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so each test sees only the review
     * it posts.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    @After fun tearDown() = server.stop()

    @Test fun theProvidersReplyIsKeptShownAndHandedBack() {
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        val repository = ReviewsModule.repository()
        // The cast fails the test unless the post comes back as a Success. The returned reviewId
        // is the only link between the screen and the stored review.
        val posted = call {
            repository.addReview(AddReviewPost("HIRED", 4f, 77L, "Kind and always on time", true, null, true, true,
                null, null, 0L, listOf(ServiceType.CHILD_CARE)))
        } as NetworkResponse.Success<Review>
        // Only the id comes from the server; name, rating and text are filled locally. The title
        // is built from the first name, so "Jane Doe" shows as "Jane's Review".
        val review = ReviewData(id = posted.data.reviewId, mDisplayName = "Jane Doe", mRating = 4,
            mDetails = "Kind and always on time")
        // The Position value of 2 is expected to come back unchanged in the result intent. The
        // ProviderProfile name "Ann Lee" is the source of the responder name shown after the
        // reply.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShowReviewActivity::class.java)
            .putExtra("Review", review).putExtra("ProviderProfile", ProviderProfile("Ann Lee")).putExtra("Position", 2)
        val activity = Robolectric.buildActivity(ShowReviewActivity::class.java, intent).setup().get()
        val binding = activity.binding
        assertEquals("Jane's Review", activity.title)
        assertEquals("Kind and always on time", binding.detailsText.text.toString())
        assertEquals(View.VISIBLE, binding.responseLinesContainer.visibility)
        // Send is disabled while the reply box is empty and becomes enabled once text is typed.
        assertFalse(binding.send.isEnabled)

        binding.edit.setText("Thank you, Jane!")
        assertTrue(binding.send.isEnabled)
        binding.send.performClick()
        // The reply goes to the server asynchronously, so the test waits for the response block to
        // show instead of asserting right after the click.
        idleUntil { binding.responseItemContainer.visibility == View.VISIBLE }
        assertEquals("Thank you, Jane!", binding.providerResponseText.text.toString())
        // The provider's name is shortened to first name plus last initial: "Ann Lee" shows as
        // "Ann L".
        assertEquals("Ann L", binding.responseProviderName.text.toString())
        assertEquals(View.GONE, binding.responseLinesContainer.visibility)

        // The answer to markReview carries the server's copy of the review, and this is how the
        // stored response is read back.
        val kept = call { repository.markReview(ReviewData(id = posted.data.reviewId)) } as NetworkResponse.Success<Review>
        assertEquals("Thank you, Jane!", kept.data.response)

        // Back finishes the screen with RESULT_OK and a result holding the updated ReviewData and
        // the position it was given.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Thank you, Jane!", (result.getSerializableExtra("Review") as ReviewData).mResponse)
        assertEquals(2, result.getIntExtra("Position", -1))
    }

    @Test fun aSeekerMarksTheReviewHelpfulAndTheServerCountsIt() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        val repository = ReviewsModule.repository()
        val posted = call {
            repository.addReview(AddReviewPost("HIRED", 5f, 77L, "Great with our twins", true, null, true, true,
                null, null, 0L, listOf(ServiceType.CHILD_CARE)))
        } as NetworkResponse.Success<Review>
        // Only the review is passed; this path needs no ProviderProfile or Position extras.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShowReviewActivity::class.java)
            .putExtra("Review", ReviewData(id = posted.data.reviewId, mDisplayName = "Jane Doe", mRating = 5))
        val activity = Robolectric.buildActivity(ShowReviewActivity::class.java, intent).setup().get()
        val binding = activity.binding
        // For a SEEKER the reply box is gone, and the helpful count stays hidden until the review
        // is marked.
        assertEquals(View.GONE, binding.responseLinesContainer.visibility)
        assertEquals("Helpful", binding.helpfulBtn.text.toString())
        assertEquals(View.GONE, binding.helpfulCountTv.visibility)

        binding.helpfulBtn.performClick()
        idleUntil { binding.helpfulCountTv.visibility == View.VISIBLE }
        assertEquals("Thanks!", binding.helpfulBtn.text.toString())
        assertEquals("1 found this helpful.", binding.helpfulCountTv.text.toString())
        // This second mark comes from the test, not the screen, so the count goes from 1 (the
        // button click) to 2, which shows that each mark adds one.
        val again = call { repository.markReview(ReviewData(id = posted.data.reviewId)) } as NetworkResponse.Success<Review>
        assertEquals(2, again.data.isHelpfulToSeekerCount)
    }

    /** Runs a repository call; Retrofit answers on the main looper, which is idled until the call ends. */
    private fun <T> call(block: suspend () -> T): T {
        // Null means the call has not finished yet. runCatching keeps any exception so that
        // getOrThrow rethrows it on the test thread.
        var result: Result<T>? = null
        // Unconfined runs the block on the calling thread until it first suspends. The rest
        // resumes from the network callback on the main looper, which is why the looper is idled
        // until the result is set.
        CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }
}
