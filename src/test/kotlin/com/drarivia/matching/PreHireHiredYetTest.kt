/*
 * Tests the "Hired yet?" step of the pre-hire guide. A yes opens the hiring information with the
 * same quizlet id, and finishes with OK once that screen returns OK. A no opens the guide-saved
 * page.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.matching.ui.hiring.view.HiringInformationActivity
import com.drarivia.matching.ui.hiring.view.PreHireGuideSavedSuccessActivity
import com.drarivia.matching.ui.hiring.view.PreHireHiredYetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** "Hired yet?" in the pre-hire guide: yes goes on to the hiring information, not yet to the guide-saved page. */
@RunWith(HostRunner::class)
class PreHireHiredYetTest {
    /**
     * Each call builds a fresh activity for quizlet 44. The second half of the test needs this
     * because the first instance is already finishing by then.
     */
    private fun open() = Robolectric.buildActivity(PreHireHiredYetActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PreHireHiredYetActivity::class.java).putExtra("MEMBER_QUIZLET_ID", 44L))
        .setup().get()

    @Test fun yesOpensTheHiringInformationAndNotYetTheSavedGuide() {
        val screen = open()
        assertEquals("Hired yet?", screen.title.toString())
        screen.findViewById<View>(R.id.yes_img).performClick()
        val hiring = shadowOf(screen).nextStartedActivityForResult
        assertEquals(HiringInformationActivity::class.java.name, hiring.intent.component!!.className)
        assertEquals(44L, hiring.intent.getLongExtra("MEMBER_QUIZLET_ID", 0))
        // Robolectric does not route results between activities, so the hiring screen's RESULT_OK
        // is fed back by hand.
        shadowOf(screen).receiveResult(hiring.intent, Activity.RESULT_OK, null)
        assertEquals(true, screen.isFinishing)
        // The screen passes the OK result on to its own caller as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val other = open()
        other.findViewById<View>(R.id.no_img).performClick()
        assertEquals(PreHireGuideSavedSuccessActivity::class.java.name,
            shadowOf(other).nextStartedActivityForResult.intent.component!!.className)
    }
}
