package com.drarivia.patternlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.drarivia.android.careview.HostRunner
import com.drarivia.reviews.center.RequestReviewsNthDayActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Hoopla app bar as the review-request screen shows it: its back icon closes the screen. */
@RunWith(HostRunner::class)
class AppBarTest {
    @Test fun reviewRequestScreensAppBarBackIconClosesTheScreen() {
        val activity = Robolectric.buildActivity(RequestReviewsNthDayActivity::class.java).setup().get()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val back = activity.getString(R.string.back_button_description)
        val node = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(back) && n.config.contains(SemanticsActions.OnClick)
        }
        assertFalse(activity.isFinishing)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
