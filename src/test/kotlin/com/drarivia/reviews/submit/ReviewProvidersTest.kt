package com.drarivia.reviews.submit

import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.sdk.caremodules.PageViewType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import resources.ViewIds

/**
 * The Hoopla thank-you page after a review (nothing opens the form in its Hoopla kind, so the page is opened by its
 * Intent) thanks for the caregiver by name and returns; the list of caregivers still to review is SubmitReviewTest's.
 */
@RunWith(HostRunner::class)
class ReviewProvidersTest {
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

    @Test fun theHooplaThankYouNamesTheCaregiverAndReturns() {
        val screen = open("IsHoopla" to true, "ProviderName" to "Ann")
        assertTrue("Thanks for recommending Ann!" in visibleTexts(screen.window.decorView))
        screen.findViewById<Button>(ViewIds.return_btn).performClick()
        assertTrue(screen.isFinishing)
    }
}
