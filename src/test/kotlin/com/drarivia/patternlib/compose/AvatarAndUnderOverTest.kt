package com.drarivia.patternlib.compose

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.BackdropScaffoldDefaults
import androidx.compose.material.ExperimentalMaterialApi
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.avatar.Avatar
import com.drarivia.patternlib.compose.ui.components.avatar.AvatarFallback
import com.drarivia.patternlib.compose.ui.components.avatar.AvatarTag
import com.drarivia.patternlib.compose.ui.components.image.AvatarSource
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Compose avatar (image load through Glide, with its fallback) and the under/over height rules. */
@RunWith(HostRunner::class)
class AvatarAndUnderOverTest {
    private fun tagsAndTexts(activity: ComponentActivity): Pair<List<String>, List<String>> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val nodes = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } to
            nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test fun avatarShowsItsFallbackWhenTheImageCannotBeLoaded() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CareTheme {
                Avatar(
                    avatarSource = AvatarSource.Uri(Uri.parse("file:///no/such/avatar.png")),
                    failureFallback = AvatarFallback.Text(text = "MF", style = TextStyle.Default)
                )
            }
        }
        var seen = tagsAndTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (AvatarTag.FailureTestTag !in seen.first && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            seen = tagsAndTexts(activity)
        }
        assertTrue(seen.first.contains(AvatarTag.AvatarTestTag))
        assertTrue(seen.first.contains(AvatarTag.FailureTestTag))
        assertEquals(listOf("MF"), seen.second)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test fun underOverHeightsFollowTheBehavior() {
        val heights = HeightsState(currentAvailableHeight = 600.dp, stateAvailableHeight = 800.dp)
        val belowFold = UnderOverHeightStrategyFactory.get(UnderOverBehavior.SitBelowFold)
        assertEquals(198f, belowFold.calculateHeights(heights).minUnderHeight.value, 0.01f)
        assertEquals(312f, belowFold.calculateHeights(heights).minOverHeight.value, 0.01f)
        assertFalse(belowFold.stickyToFrontLayer)

        val static = UnderOverHeightStrategyFactory.get(UnderOverBehavior.StaticOver)
        assertFalse(static.gesturesEnabled)
        assertEquals(BackdropScaffoldDefaults.PeekHeight, static.calculateHeights(heights).minUnderHeight)
        assertEquals(BackdropScaffoldDefaults.HeaderHeight, static.calculateHeights(heights).minOverHeight)
        assertTrue(UnderOverHeightStrategyFactory.get(UnderOverBehavior.LongScrollOver).gesturesEnabled)
    }
}
