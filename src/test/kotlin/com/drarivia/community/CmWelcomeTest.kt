/*
 * Launches the community welcome screen on its own with a MHPCLICK_EVENT extra and clicks its
 * call-to-action view. Through Robolectric's shadow, it then checks that the screen is finishing
 * with RESULT_OK and returns a result intent carrying the same extra value.
 */
package com.drarivia.community

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import app.modules.community.R
import com.drarivia.community.views.CmWelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The community welcome: its call to action closes it and hands back where the visit came from. */
@RunWith(HostRunner::class)
class CmWelcomeTest {
    @Test fun callToActionHandsBackTheSource() {
        // Any string would do as the source; the test only checks that it comes back unchanged.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CmWelcomeActivity::class.java).putExtra("MHPCLICK_EVENT", "dashboard")
        val screen = Robolectric.buildActivity(CmWelcomeActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.cm_welcome_cta).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Read as a Serializable extra, which the String passed in satisfies.
        assertEquals("dashboard", shadowOf(screen).resultIntent.getSerializableExtra("MHPCLICK_EVENT"))
    }
}
