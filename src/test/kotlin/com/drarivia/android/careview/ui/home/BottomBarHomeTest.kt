package com.drarivia.android.careview.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.openHome
import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.member.view.profile.RainyDayCareProfileFragment
import com.drarivia.visitor.ui.login.LoginActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * The member's home after a family logs in through the app: the bar with Home shown, the dashboard's cards from what
 * the server keeps for the family, and a tap on another tab of the bar shows that tab's fragment.
 */
@RunWith(HostRunner::class)
class BottomBarHomeTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).clearSession()
        server.stop()
    }

    /**
     * Moves the clock on frame by frame (the log-in's loading indicator asks for frames without end) until [done], for
     * ten seconds of the machine's own time, in which the server answers.
     */
    private fun framesUntil(done: () -> Boolean) {
        val end = Instant.now().plusSeconds(10)
        while (!done() && Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            TimeUnit.MILLISECONDS.sleep(5)
        }
        assertTrue("no answer in time", done())
    }

    @Test fun aFamilyLoggedInSeesTheDashboardsCardsAndEachTabsFragment() {
        ShadowChoreographer.setPaused(true)
        server.state().addMember("kim@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Kim") }).memberType = "SEEKER"
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.email).setText("kim@example.com")
        login.findViewById<EditText>(R.id.passwd).setText("secret12")
        login.findViewById<View>(R.id.sign_in).performClick()
        framesUntil { shadowOf(login).peekNextStartedActivity() != null }

        val home = openHome(shadowOf(login).nextStartedActivity)
        assertEquals(home.getString(R.string.navigation_item_home), shownTab(home))
        val list = (home.shownFragment as DashboardFragment).requireView().findViewById<RecyclerView>(R.id.item_listv)
        framesUntil { (list.adapter?.itemCount ?: 0) == 4 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).containsAll(listOf("Kim!", "Post a job")))

        home.navigationBar!!.findViewWithTag<View>(4).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        assertEquals(home.getString(R.string.navigation_item_account), shownTab(home))
        assertTrue(home.shownFragment is RainyDayCareProfileFragment)
        assertTrue(home.shownFragment!!.isVisible)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("Home"))
    }
}
