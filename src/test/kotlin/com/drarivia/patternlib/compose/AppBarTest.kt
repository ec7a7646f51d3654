/*
 * Builds the recurring-cancellation screen from an Intent that carries the extras it reads, lets
 * Compose apply its state and the main looper run, and then walks the window's views to the
 * Compose root to read its merged semantics. The node whose content description contains the
 * back-button string and which has a click action is invoked directly. The test checks that the
 * activity goes from not finishing to finishing. The backend started first is stopped in finally,
 * so a failed assertion still releases it.
 */
package com.drarivia.patternlib.compose

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.bookingCancel.IBRecurringCancellationActivity
import com.drarivia.graphql.type.BookingStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Hoopla app bar as the recurring booking's cancellation shows it (a screen nothing in the tree starts, opened by its
 * Intent with the extras it reads): its back icon closes the screen.
 */
@RunWith(HostRunner::class)
class AppBarTest {
    @Test fun theSeriesCancellationsAppBarBackIconClosesTheScreen() {
        // Started before the screen exists and stopped in the finally block, so a thrown assertion
        // does not leave it running.
        val server = startBackend()
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), IBRecurringCancellationActivity::class.java)
                .putExtra("bookingContractId", "c1").putExtra("bookingId", "b1").putExtra("bookingStatus", BookingStatus.CONFIRMED)
                .putExtra("otherMemberName", "Ana")
            val activity = Robolectric.buildActivity(IBRecurringCancellationActivity::class.java, intent).setup().get()
            // Sends pending snapshot apply notifications, so the recompositions they trigger are
            // queued before the looper is advanced.
            Snapshot.sendApplyNotifications()
            // Advances the paused main looper by 100 ms, which runs the queued frame and any work
            // posted within that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Depth-first search of the view tree for the first view that is a ViewRootForTest,
            // the Compose host whose semanticsOwner holds the UI's semantics. It returns null when
            // there is none, and the !! below then fails.
            fun root(v: View): ViewRootForTest? =
                v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            val back = activity.getString(R.string.back_button_description)
            // With merged semantics, a description set on a child counts for the clickable node
            // that holds it. contains, not equality, lets a longer description still match. first
            // throws if no node matches both conditions.
            val node = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(back) && n.config.contains(SemanticsActions.OnClick)
            }
            // Checked before the click, so the later true can only come from the click.
            assertFalse(activity.isFinishing)
            // Invokes the click handler directly instead of dispatching a touch. The action is
            // nullable, so !! fails loudly if the node registered no lambda.
            node.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(activity.isFinishing)
        } finally {
            server.stop()
        }
    }
}
