/*
 * Shows UploadErrorPage with a message over a bare harness activity, then checks that the message
 * is among the visible texts and that the footer button finishes the host activity.
 */
package app.capture

import android.os.Looper
import android.widget.Button
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.visibleTexts
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The video upload's error sheet (UploadErrorPage, as UploadCallbacks shows it): the upload's message, and its button leaves the screen. */
@RunWith(HostRunner::class)
class UploadErrorTest {
    @Test fun theMessageShowsAndTheButtonLeavesTheScreen() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        val sheet = UploadErrorPage("Your video could not be uploaded.")
        sheet.show(host.supportFragmentManager, "VideoUploadError")
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's views live in its dialog window, not in the host's layout, so lookups start
        // from the dialog's decor view.
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(visibleTexts(root).contains("Your video could not be uploaded."))
        root.findViewById<Button>(R.id.footerCTA).performClick()
        // isFinishing is read right after the click with no looper idle, so finish must happen
        // during the click itself.
        assertTrue(host.isFinishing)
    }
}
