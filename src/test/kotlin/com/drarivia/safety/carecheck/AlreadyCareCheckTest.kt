/*
 * Opens the "already purchased" CareCheck notice twice. The first instance checks its title and
 * that OK finishes it. The second checks that back starts the home screen, which opens on the
 * dashboard.
 */
package com.drarivia.safety.carecheck

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.view.View
import carecheck.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.carecheck.view.AlreadyCareCheckBadge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The "already purchased a background check" notice: OK closes it; a caregiver backing out lands on the home tab. */
@RunWith(HostRunner::class)
class AlreadyCareCheckTest {
    @Test fun okClosesTheNoticeAndBackLeadsACaregiverHome() {
        val notice = Robolectric.buildActivity(AlreadyCareCheckBadge::class.java).setup().get()
        assertEquals("CareCheck", notice.title.toString())
        notice.findViewById<View>(R.id.already_carecheck_ok).performClick()
        // OK only finishes the notice; nothing else is checked as started.
        assertTrue(notice.isFinishing)

        val again = Robolectric.buildActivity(AlreadyCareCheckBadge::class.java).setup().get()
        again.onBackPressed()
        // Back starts a new activity instead of just finishing; openHome builds that home from the
        // Intent to see which fragment it shows.
        val home = shadowOf(again).nextStartedActivity
        assertTrue(openHome(home).shownFragment is DashboardFragment)
    }
}
