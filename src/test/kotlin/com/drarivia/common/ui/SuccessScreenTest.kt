/*
 * Checks SuccessActivity in two ways. Given title, header and cta extras, it shows the header,
 * hides the information text that no extra supplied, and its cta finishes the screen with OK.
 * Given a 3000 ms timeout extra, it finishes on its own, and a pause followed by a resume starts
 * that countdown again from the beginning.
 */
package com.drarivia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The shared success screen: shows what it is given, hides what it is not, and its button closes it with OK. */
@RunWith(HostRunner::class)
class SuccessScreenTest {
    @Test fun showsItsTextsAndClosesWithOk() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SuccessActivity::class.java)
            .putExtra("title", "Done").putExtra("header", "Saved").putExtra("cta", "Close")
        val screen = Robolectric.buildActivity(SuccessActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        // Views are found by resource name through getIdentifier, searched from the window's decor
        // view.
        fun text(id: String) = root.findViewById<TextView>(screen.resources.getIdentifier(id, "id", screen.packageName))
        assertEquals("Saved", text("information_header_view").text.toString())
        assertEquals(View.GONE, text("information_text_view").visibility)
        text("cta_view").performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun aPauseStartsTheTimeoutAgain() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SuccessActivity::class.java).putExtra("timeout", 3000)
        val controller = Robolectric.buildActivity(SuccessActivity::class.java, intent).setup()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        // The timeline: 2 s of the 3 s pass, then the screen pauses and resumes. A timer still
        // running would fire 1 s later, yet 2 more seconds pass without the screen finishing. So
        // the countdown restarted at the resume, and it ends 3 s after it, within the next 1.5 s.
        controller.pause().resume()
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(controller.get().isFinishing)
        looper.idleFor(Duration.ofMillis(1500))
        assertTrue(controller.get().isFinishing)
    }
}
