/*
 * Signs a seeker in, opens the home screen and taps the safety button inside the view that
 * dashboardCards(home, 4) returns. It checks that the started intent carries the member's id, then
 * builds FiveSafetyStepsActivity from that intent. The pager stays hidden until the intro's next
 * is clicked. After that, next moves forward one page per click, and a click on the last page
 * finishes the activity.
 */
package com.drarivia.common.ui

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.dashboardCards
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The five safety steps, opened by the Safety center of the safety card on a family's home: the intro's next opens the
 * steps, next turns them one by one, and after the fifth it closes.
 */
@RunWith(HostRunner::class)
class FiveSafetyStepsTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun nextGoesThroughTheFiveStepsThenCloses() {
        val member = signIn(server, "sam@example.com", "SEEKER")
        val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        dashboardCards(home, 4).findViewById<View>(R.id.safety_module_cta).performClick()
        val started = shadowOf(home).nextStartedActivity
        // The default of 0 makes a missing extra fail against the signed-in member's id.
        assertEquals(member.id, started.getIntExtra("memberId", 0))
        val screen = Robolectric.buildActivity(FiveSafetyStepsActivity::class.java, started).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(View.GONE, pager.visibility)

        screen.findViewById<View>(R.id.intro_next).performClick()
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.intro_container).visibility)
        assertEquals(5, pager.adapter!!.count)

        val next = screen.findViewById<View>(R.id.viewpager_next)
        // Four clicks move the pager from page 0 to page 4, the fifth and last page. The looper is
        // idled after each click so the page change lands before currentItem is read.
        for (step in 1..4) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(step, pager.currentItem)
        }
        assertFalse(screen.isFinishing)
        // This fifth click, made on the last page, is the one that must finish the screen.
        next.performClick()
        assertTrue(screen.isFinishing)
    }
}
