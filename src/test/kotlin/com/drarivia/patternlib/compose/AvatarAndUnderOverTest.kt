/*
 * Two unrelated checks share this class. The first signs a seeker in against the stub backend and
 * opens the profile screen. It then polls the unmerged semantics for up to ten seconds until the
 * avatar's failure tag appears, asserts that both avatar tags are present, and signs out in
 * finally. The second is a plain unit test: it asks the height-strategy factory for three
 * behaviors and checks their heights and gesture flags against fixed numbers and Material's
 * backdrop defaults.
 */
package com.drarivia.patternlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.compose.material.BackdropScaffoldDefaults
import androidx.compose.material.ExperimentalMaterialApi
import com.drarivia.patternlib.compose.ui.components.avatar.AvatarTag
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import com.drarivia.patternlib.compose.ui.components.underover.strategy.HeightsState
import com.drarivia.patternlib.compose.ui.components.underover.strategy.UnderOverHeightStrategyFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.ComposeSeekerProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Compose avatar (image load through Glide, with its fallback) on the profile menu, and the under/over height rules. */
@RunWith(HostRunner::class)
class AvatarAndUnderOverTest {
    /**
     * Flushes snapshot notifications and idles the looper. It then returns every test tag and
     * every text found in the unmerged semantics tree, in traversal order; a node with no tag or
     * no text adds nothing.
     */
    private fun tagsAndTexts(activity: android.app.Activity): Pair<List<String>, List<String>> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Unmerged, so each node's own tag is read rather than a tag folded into an ancestor.
        val nodes = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } to
            nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** A family's profile menu (which nothing in the tree starts) shows the member's avatar: with no photo, its fallback. */
    @Test fun theProfileMenusAvatarShowsItsFallbackWhenThereIsNoPhoto() {
        val server = startBackend()
        // Signed in before the activity is built; signOut in finally undoes it even when the
        // assertion fails.
        signIn(server, "kim@example.com", "SEEKER")
        try {
            val activity = Robolectric.buildActivity(ComposeSeekerProfileActivity::class.java).setup().visible().get()
            // Polls on wall-clock time with a real sleep each round, which gives work outside the
            // main looper time to finish. After ten seconds the loop stops and the assertion below
            // reports whatever was found.
            val deadline = System.currentTimeMillis() + 10_000
            while (AvatarTag.FailureTestTag !in tagsAndTexts(activity).first && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            val tags = tagsAndTexts(activity).first
            // The tag list is the failure message, so a miss shows which tags were present.
            assertTrue(tags.toString(), tags.containsAll(listOf(AvatarTag.AvatarTestTag, AvatarTag.FailureTestTag)))
        } finally {
            signOut(server)
        }
    }

    /**
     * Opt-in is needed because BackdropScaffoldDefaults is marked as an experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Test fun underOverHeightsFollowTheBehavior() {
        // The inputs are a current height of 600 dp and a state height of 800 dp. The minimums
        // below, 198 and 312 dp, are the fixed results expected for these inputs, compared on the
        // raw dp value within 0.01.
        val heights = HeightsState(currentAvailableHeight = 600.dp, stateAvailableHeight = 800.dp)
        val belowFold = UnderOverHeightStrategyFactory.get(UnderOverBehavior.SitBelowFold)
        assertEquals(198f, belowFold.calculateHeights(heights).minUnderHeight.value, 0.01f)
        assertEquals(312f, belowFold.calculateHeights(heights).minOverHeight.value, 0.01f)
        assertFalse(belowFold.stickyToFrontLayer)

        // StaticOver is expected to reuse the backdrop scaffold's own peek and header heights with
        // gestures off. LongScrollOver is the behavior checked to keep gestures on.
        val static = UnderOverHeightStrategyFactory.get(UnderOverBehavior.StaticOver)
        assertFalse(static.gesturesEnabled)
        assertEquals(BackdropScaffoldDefaults.PeekHeight, static.calculateHeights(heights).minUnderHeight)
        assertEquals(BackdropScaffoldDefaults.HeaderHeight, static.calculateHeights(heights).minOverHeight)
        assertTrue(UnderOverHeightStrategyFactory.get(UnderOverBehavior.LongScrollOver).gesturesEnabled)
    }
}
