/*
 * Starts CareSingleSelectActivity with a title, a list of three labels and a selected label. It
 * checks that there is one radio button per label and that the selected label's index is checked.
 * Tapping another option must finish the screen with OK and return that option's label.
 */
package com.drarivia.common.ui

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The single-select screen lists the options it is given, marks the current one, and returns the tapped one. */
@RunWith(HostRunner::class)
class SingleSelectTest {
    @Test fun tappedOptionIsReturned() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CareSingleSelectActivity::class.java)
            .putExtra("title", "Pick one").putStringArrayListExtra("dataList", arrayListOf("Daily", "Weekly", "Monthly"))
            .putExtra("selectedLabel", "Weekly")
        val screen = Robolectric.buildActivity(CareSingleSelectActivity::class.java, intent).setup().get()
        // The id is looked up by name at runtime through getIdentifier, which returns 0 when no
        // such resource exists.
        val group = screen.findViewById<CareRadioGroup>(screen.resources.getIdentifier("radio_group", "id", screen.packageName))
        assertEquals(3, group.childCount)
        // "Weekly" sits at index 1 of the list given, so it is the one marked.
        assertEquals(1, group.checkedIndex)
        (group.getChildAt(2) as CareRadioButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Monthly", shadowOf(screen).resultIntent.getStringExtra("selectedLabel"))
    }
}
