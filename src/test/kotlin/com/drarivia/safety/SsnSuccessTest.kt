/*
 * Opens the SSN trace's success screen with its CareCheck flag on or off and checks what it shows
 * and where continue leads for a caregiver and for a seeker. open() lets SSNSuccessActivity.start
 * record its Intent on a plain host activity and then builds the screen from that Intent, so the
 * flag arrives exactly as start() packs it. Each test signs in with a role first and signs out
 * after.
 */
package com.drarivia.safety

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.carecheck.view.SSNSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The SSN trace's success screen: the CareCheck acknowledgement for a caregiver, the way home for a family. */
@RunWith(HostRunner::class)
class SsnSuccessTest {
    private val server = com.drarivia.android.careview.startBackend()

    @After fun tearDown() = signOut(server)

    private fun open(showCareCheckIconFlow: Boolean): SSNSuccessActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() only records the Intent on the host's shadow; nothing is launched until the next
        // line builds the screen from it.
        SSNSuccessActivity.start(host, showCareCheckIconFlow)
        return Robolectric.buildActivity(SSNSuccessActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test fun aCaregiverReadsTheCareCheckAcknowledgement() {
        signIn(server, "joy@example.com", "SITTER")
        val screen = open(true)
        // With the flag on, the title is the existing-provider one.
        assertEquals(screen.getString(R.string.existing_provider_ssn_success_title), screen.findViewById<TextView>(R.id.title_view).text.toString())
        // The body is the two acknowledgement strings joined by a blank line.
        assertEquals(screen.getString(R.string.ssn_ack_line1) + "\n\n" + screen.getString(R.string.ssn_ack_line2),
            screen.findViewById<TextView>(R.id.body_view).text.toString())
        // The icon stays hidden even though the flag is named for the icon flow.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.icon_view).visibility)
    }

    @Test fun aFamilyContinuesToHome() {
        signIn(server, "max@example.com", "SEEKER")
        val screen = open(false)
        assertEquals(screen.getString(R.string.ssn_success_title), screen.findViewById<TextView>(R.id.title_view).text.toString())
        screen.findViewById<View>(R.id.continue_button).performClick()
        val home = shadowOf(screen).nextStartedActivity
        // openHome builds the home screen from the started Intent; a seeker's continue is expected
        // to land on the dashboard.
        assertTrue(openHome(home).shownFragment is DashboardFragment)
    }

    @Test fun aCaregiverContinuesToHome() {
        signIn(server, "joy@example.com", "SITTER")
        val screen = open(true)
        screen.findViewById<View>(R.id.continue_button).performClick()
        // The safe calls let a missing start fail as a null className instead of throwing.
        assertEquals(com.drarivia.android.careview.ui.home.BottomBarHomeActivity::class.java.name,
            shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
