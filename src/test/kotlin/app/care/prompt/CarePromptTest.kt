/*
 * Shows CarePromptFragment on a plain AppCompatActivity and taps its find-caregivers button. It
 * then checks the value the fragment publishes in result and that the fragment is gone from the
 * manager.
 */
package app.care.prompt

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.res.ViewIds
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The care prompt sheet: "Find caregivers" reports its choice and closes the sheet. */
@RunWith(HostRunner::class)
class CarePromptTest {
    @Test fun findCaregiversIsReported() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        val prompt = CarePromptFragment()
        prompt.show(host.supportFragmentManager, "prompt")
        shadowOf(Looper.getMainLooper()).idle()
        // The button is looked up through the dialog, because the sheet's content is not part of
        // the host's view tree.
        prompt.dialog!!.findViewById<Button>(ViewIds.cta_find_caregivers).performClick()
        // This idle lets the dismissal transaction run before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("find_caregivers", prompt.result.value)
        assertNull(host.supportFragmentManager.findFragmentByTag("prompt"))
    }
}
