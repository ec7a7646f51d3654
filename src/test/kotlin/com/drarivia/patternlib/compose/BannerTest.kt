/*
 * Hosts two informational banners in a bare ComponentActivity under CareTheme, one with a title
 * and one without. It then reads every text in the unmerged semantics tree. The exact list
 * asserted shows that the titled banner yields its title before its text and the untitled one
 * yields only its text, with no empty placeholder between them.
 */
package com.drarivia.patternlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.banner.Banner
import com.drarivia.patternlib.compose.ui.components.banner.BannerType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The banner, in a host of its own as no screen of the tree shows it: an optional title above its text. */
@RunWith(HostRunner::class)
class BannerTest {
    @Test fun titleIsShownOnlyWhenGiven() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The content is set after setup; the flush and idle below let it compose before the tree
        // is read.
        activity.setContent {
            CareTheme {
                Column {
                    Banner(bannerType = BannerType.INFORMATIONAL, title = "Heads up", text = "Your card expires soon")
                    Banner(bannerType = BannerType.INFORMATIONAL, text = "Saved")
                }
            }
        }
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Unmerged, so each text node reports on its own, and the order follows the semantics
        // tree.
        val texts = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Exact equality, so an extra string such as a blank title, or a reordering, fails the
        // test.
        assertEquals(listOf("Heads up", "Your card expires soon", "Saved"), texts)
    }
}
