/*
 * Hosts the day-care confirmation fragment in a harness activity, checks that its title, body and
 * link line are shown, and checks that pressing back does not finish the host.
 */
package com.drarivia.seeker.scheduling.features.dayCare

import android.os.Looper
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.seeker.scheduling.R
import com.drarivia.seeker.scheduling.features.dayCare.confirmation.DayCareConfirmationFragment
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The day-care lead's confirmation step: it tells the request is sent and what comes next, and back can't leave it. */
@RunWith(HostRunner::class)
class DayCareConfirmationTest {
    @Test fun showsTheRequestSentAndHoldsBack() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        // Gives the harness activity a layout whose fragmentHost container the fragment can be
        // added to.
        host.setContentView(com.drarivia.android.careview.R.layout.activity_fragment_host)
        host.supportFragmentManager.beginTransaction()
            .add(com.drarivia.android.careview.R.id.fragmentHost, DayCareConfirmationFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = visibleTexts(host.window.decorView)
        // The text list is passed as the failure message, so a failing run shows what was actually
        // on screen.
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.day_care_confirmation_title)))
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.day_care_confirmation_body)))
        // The link intro and the link are checked as one concatenated string, so they are expected
        // to be shown together as a single text.
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.day_care_confirmation_link_intro) +
            host.getString(R.string.day_care_confirmation_link)))

        // The host not finishing after back means something registered with the back dispatcher
        // consumed the press.
        host.onBackPressedDispatcher.onBackPressed()
        assertFalse(host.isFinishing)
    }
}
