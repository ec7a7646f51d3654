/*
 * Seeds three bookings of contract "c1", one week apart, straight into the stub routes. It opens
 * the series screen on the first one and drives its Compose UI through semantics nodes found in
 * the view tree. The cancellation Intent that the series screen records is then used to build
 * BookingCancellationActivity, where a reason is picked and the stored statuses are checked.
 * Finally, RESULT_OK is fed back to the series screen so that it closes. settle and the semantics
 * helpers are shared by every step, and each lookup idles the main looper first.
 */
package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.graphql.type.BookingStatus
import com.google.gson.JsonObject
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
import stubs.backend.BookingRoutes
import java.time.Duration
import com.drarivia.android.careview.startBackend

/** A family picks two days of a recurring series to cancel; only those two are cancelled on the server. */
@RunWith(HostRunner::class)
class IBRecurringCancellationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
    }

    @After fun tearDown() = server.stop()

    /**
     * Each round advances the main looper 50 ms and sleeps 20 ms of real time so background work
     * can post back. The loop gives up after 10 s of wall time, which is about 500 rounds at most,
     * and then fails with the message.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("not reached in time", done())
    }

    // The rows that the fetched list adds are laid out here: no view traversal of the host lays them out while the loader ran.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Idling first lets pending recompositions run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search for the first view that is a Compose root; the !! below fails if the
        // screen holds none.
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // mergingEnabled = true returns the merged tree, so a row's child texts appear on the
        // row's clickable node.
        return find(activity.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Nodes without a Text property contribute nothing through orEmpty.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Invokes the click action directly; the lookup throws if the node has no OnClick.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun cancelsThePickedDaysOfTheSeries() {
        val routes = BookingRoutes.of(server.state())
        // Each add returns the stored booking with its server-assigned bookingId; the starts fall
        // on Mar 5, 12 and 19, 2030.
        val ids = listOf("2030-03-05T09:00", "2030-03-12T09:00", "2030-03-19T09:00").map { start ->
            routes.add(JsonObject().apply { addProperty("bookingContractId", "c1"); addProperty("startTime", start) }).get("bookingId").asString
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), IBRecurringCancellationActivity::class.java)
            .putExtra("bookingContractId", "c1").putExtra("bookingId", ids[0]).putExtra("bookingStatus", BookingStatus.CONFIRMED)
            .putExtra("otherMemberName", "Ana")
        val series = Robolectric.buildActivity(IBRecurringCancellationActivity::class.java, intent).setup().get()
        // The last day's text appearing shows the whole fetched series has been laid out.
        settle { "Tue, Mar 19" in texts(series) }

        // The first two toggleable nodes are taken in list order, and the later assertion confirms
        // they are the first two booking ids.
        nodes(series).filter { it.config.contains(SemanticsProperties.ToggleableState) }.take(2).forEach { it.click() }
        nodes(series).last { "Next" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.click()
        // After the first Next, the screen shows two nodes labelled Next; both are clicked next,
        // and the cancellation start is then recorded.
        settle { nodes(series).count { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Next" } } == 2 }
        nodes(series).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Next" } }.forEach { it.click() }
        val request = shadowOf(series).nextStartedActivityForResult
        // The picked ids travel in series order as ibRecurringBookingIds.
        assertEquals(ids.take(2), request.intent.getStringArrayListExtra("ibRecurringBookingIds"))

        // Without a reason nothing is sent; with one, the two picked days are cancelled.
        val cancel = Robolectric.buildActivity(BookingCancellationActivity::class.java, request.intent).setup().get()
        cancel.binding.cancelReqCta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cancel.isFinishing)
        // Seeded bookings carry REQUESTED, as the untouched third one still does at the end.
        assertEquals("REQUESTED", routes.booking(ids[0])!!.get("status").asString)
        val group = cancel.binding.hooplaReasonRadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "My plans changed" }.performClick()
        cancel.binding.cancelReqCta.performClick()
        settle { cancel.isFinishing }
        // Only the two picked days change; the third stays REQUESTED.
        assertEquals(listOf("CANCELED", "CANCELED", "REQUESTED"), ids.map { routes.booking(it)!!.get("status").asString })

        // receiveResult delivers the result as if the cancellation screen had returned OK to the
        // series screen.
        shadowOf(series).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // An OK result from the cancellation closes the series screen as well.
        assertTrue(series.isFinishing)
    }
}
