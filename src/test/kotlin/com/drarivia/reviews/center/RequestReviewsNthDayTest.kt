/*
 * Signs in a provider and opens the request-reviews screen from a card on the home screen. The
 * test then counts every share-sheet intent the screen started to see how many requests went out
 * and what they say. idle flushes Compose snapshot changes and advances the main looper after each
 * step. requestsSent drains the recorded started activities, so each call sees only the intents
 * started since the previous call. button finds the Compose node for the repeat request by its
 * merged text and click action, and the test invokes that click directly.
 */
package com.drarivia.reviews.center

import com.drarivia.android.careview.dashboardCards
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Asking the network for more reviews on the n-th day: started with the direct-request extra, the screen sends a
 * request through the share sheet at once (once, not again on a later resume); tapping the button sends another,
 * and the button then asks for another review.
 */
@RunWith(HostRunner::class)
class RequestReviewsNthDayTest {
    private fun idle() {
        // State written outside composition reaches the recomposer only once its apply
        // notifications are sent, so this comes before the looper is advanced.
        Snapshot.sendApplyNotifications()
        // 100 ms of looper time lets recomposition and any delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun requestsSent(activity: RequestReviewsNthDayActivity): List<String> {
        val app = shadowOf(activity)
        // nextStartedActivity removes each intent as it is read, until it returns null, which ends
        // the sequence.
        return generateSequence { app.nextStartedActivity }.map { chooser ->
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // Each share sheet must wrap an ACTION_SEND, whose text is the request message.
            val request = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, request.action)
            request.getStringExtra(Intent.EXTRA_TEXT)!!
        }.toList()
    }

    @Test fun aDirectRequestIsSentOnceThenTheButtonSendsAnother() {
        val server = startBackend()
        // A provider is signed in, and the first name set next appears in the request message.
        signIn(server, "dana@example.com", "PROVIDER")
        (SessionState.getInstance() as SessionState).firstName = "Dana"
        // The caregiver's home: its card that asks for reviews opens the screen.
        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        // Clicking the card's action makes the home screen start the request screen, whose intent
        // is taken from the home below.
        dashboardCards(home, 4).findViewById<View>(com.drarivia.android.careview.R.id.card_profile_completion_reviews_action).performClick()
        val controller = Robolectric.buildActivity(RequestReviewsNthDayActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller.get()
        idle()
        // Exactly one request is sent on start, and it carries the first name from the session.
        assertEquals(listOf("Dana would be grateful for a review of the care they gave you."), requestsSent(activity))
        // Pausing and resuming must not send the direct request again, so nothing new is recorded.
        controller.pause().resume()
        assertEquals(emptyList<String>(), requestsSent(activity))
        assertEquals(
            listOf("Request a review", "Make your profile shine", "Ask someone in your network", "Request another review"),
            visibleTexts(activity.window.decorView)
        )

        // The click is invoked through the semantics action instead of a touch.
        button(activity).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(1, requestsSent(activity).size)
        // Two requests have now gone out, the direct one and the tapped one, and the view model's
        // counter reads 2.
        assertEquals(2, activity.viewModel.counter.value)
        signOut(server)
    }

    private fun button(activity: RequestReviewsNthDayActivity): SemanticsNode {
        // Depth-first search: a view that is a ViewRootForTest is returned as it is, otherwise the
        // first match among its children; a leaf that does not match gives null.
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Merging is enabled so that the button's text sits on the clickable node itself. first()
        // fails the test if no such node is found.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Request another review" } &&
                n.config.contains(SemanticsActions.OnClick)
        }
    }
}
