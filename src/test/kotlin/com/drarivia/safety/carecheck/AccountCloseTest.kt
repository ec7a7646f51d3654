/*
 * Opens the closed-account screen and checks that "learn more" starts a view Intent for a web
 * address.
 */
package com.drarivia.safety.carecheck

import android.content.Intent
import android.view.View
import carecheck.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.carecheck.view.AccountCloseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The closed-account screen after too many SSN tries: "learn more" opens the caregivers' help pages. */
@RunWith(HostRunner::class)
class AccountCloseTest {
    @Test fun learnMoreOpensTheHelpPages() {
        // Built without an Intent, so the screen needs no extras to show.
        val screen = Robolectric.buildActivity(AccountCloseActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.learnmore).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the scheme's prefix is checked, so http and https both pass; the failure message
        // shows the full URI.
        assertTrue(opened.data.toString(), opened.data!!.scheme!!.startsWith("http"))
    }
}
