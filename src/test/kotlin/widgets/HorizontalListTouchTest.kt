package widgets

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.attribute2.views
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.inbox.NewMessageComposeActivity
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.prematch.pajhoopla.view.PAJSelectVerticalActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.careui.views.HorizontalListView
import com.drarivia.sdk.careui.views.ViewsJobMiniCard
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes
import java.time.Duration

/**
 * The sideways list's touches (HorizontalGestureListener), on the new-message screen's list of the family's jobs (a
 * screen nothing in the tree starts, opened by its Intent, the jobs posted as the family posts them): a drag moves the
 * list on so the next jobs show, and a tap picks the job under the finger by its list position.
 */
@RunWith(HostRunner::class)
class HorizontalListTouchTest {
    /** A child-care job posted as the family posts one: the post-a-job step's care type, then its page's Post. */
    private fun postJob(title: String) {
        val step = Robolectric.buildActivity(PAJSelectVerticalActivity::class.java).setup().get()
        step.findViewById<ViewGroup>(R.id.vertical_selection).findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val page = Robolectric.buildActivity(PAJAttributesActivity::class.java, shadowOf(step).nextStartedActivityForResult.intent).setup().get()
        idleUntil { views(page.window.decorView).any { it is CareEditText } }
        views(page.window.decorView).filterIsInstance<CareEditText>().single().setText(title)
        views(page.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Post" && it.isShown }.performClick()
        idleUntil { page.isFinishing }
    }

    @Test fun aDragMovesTheListOnAndATapPicksTheJobUnderTheFinger() {
        val server = startBackend()
        signIn(server, "dana@example.com", "SEEKER")
        try {
            JobRoutes.of(server.state()).postPages["CHILDCARE"] = JsonParser.parseString("""{"attributePages":[{"id":"p",
                "title":"Name your job","attributeSections":[{"id":"s","groups":[{"id":"g","attributes":[{"id":"jobTitle",
                "type":"string","label":"Title"}]}]}],"attributeFooter":{"id":"f","groups":[{"id":"fg","attributes":[{"id":"post",
                "type":"action","label":"Post","action":"next"}]}]}}]}""").asJsonObject
            listOf("After-school sitter", "Weekend nanny", "Date night", "Summer camp").forEach { postJob(it) }
            val caregiver = server.state().addMember("pat@example.com", "secret12", JsonObject())
            val intent = Intent(ApplicationProvider.getApplicationContext(), NewMessageComposeActivity::class.java)
                .putExtra("recipient_id", caregiver.id.toLong()).putExtra("provider_name", "Pat")
                .putExtra("service_profile_id", 7L).putExtra("service_id", "CHILDCARE")
            val screen = Robolectric.buildActivity(NewMessageComposeActivity::class.java, intent).setup().visible().get()
            val card = screen.findViewById<ViewsJobMiniCard>(R.id.selected_job)
            idleUntil { card.message == "After-school sitter" }
            // "Change jobs" slides the attached job away and shows the list of jobs.
            screen.findViewById<View>(R.id.change_jobs).performClick()
            val list = screen.findViewById<HorizontalListView>(lib.core.sdk.R.id.horizontal_list_view)
            idleUntil { list.isShown && list.childCount > 1 }

            fun touch(action: Int, x: Float, time: Long) = list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, 10f, 0))
            val width = list.getChildAt(1).width
            // A drag past the first job's width: the second is then the first shown.
            val drag = SystemClock.uptimeMillis()
            val from = list.width - 10f
            touch(MotionEvent.ACTION_DOWN, from, drag)
            for (step in 1..3) touch(MotionEvent.ACTION_MOVE, from - step * 0.5f * width, drag)
            touch(MotionEvent.ACTION_UP, from - 1.5f * width, drag)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, list.leftAdapterIndex)
            val shown = list.getChildAt(0)
            assertEquals("Weekend nanny", visibleTexts(shown).first())

            // A tap on it picks it: the message's job card shows it.
            val tap = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, shown.right - 10f, tap)
            touch(MotionEvent.ACTION_UP, shown.right - 10f, tap)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10L))
            assertEquals("Weekend nanny", card.message)
        } finally {
            signOut(server)
        }
    }
}
