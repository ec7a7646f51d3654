package com.drarivia.common.media

import android.widget.TextView
import app.resources.CareBaseApplication
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The video tips (VideoTutorialActivity, the light box's way to a video from the gallery): shown once to each member. */
@RunWith(HostRunner::class)
class VideoTipsTest {
    private fun openAs(memberId: Int): VideoTutorialActivity {
        // The session reads the member from the signed-in member id it keeps.
        CareBaseApplication.getPreferences().edit().putInt("session.memberId", memberId).commit()
        return Robolectric.buildActivity(VideoTutorialActivity::class.java).setup().get()
    }

    @Test fun theTipsShowOnceForEachMember() {
        val first = openAs(11)
        assertFalse(first.isFinishing)
        assertEquals(first.resources.getStringArray(R.array.tips)[0], first.findViewById<TextView>(R.id.tip).text.toString())
        // OK turns to its tick and the next tip follows.
        first.findViewById<TextView>(R.id.ok_button).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(first.resources.getStringArray(R.array.tips)[1], first.findViewById<TextView>(R.id.tip).text.toString())
        // Seen once, the tips close straight away for that member, but not for another.
        assertTrue(openAs(11).isFinishing)
        assertFalse(openAs(22).isFinishing)
    }
}
