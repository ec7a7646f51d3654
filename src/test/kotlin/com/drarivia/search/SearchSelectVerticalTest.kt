/*
 * Checks the care-type picker, an ExpandableListView of care types. Opened with a
 * selectedVerticalId, it must expand to show that type's sub-types with the matching row checked.
 * Tapping a row answers that row's id in the result intent and finishes the activity. A second
 * test recreates the activity and counts the adapter's groups, so a list filled twice would show.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.search.view.activity.SearchSelectVerticalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The search's care-type picker: child care opens on its sub-types, the one asked for shows checked, a tap answers its id. */
@RunWith(HostRunner::class)
class SearchSelectVerticalTest {
    /**
     * Only views that exist after layout are children of the list, so this sees just the rows laid
     * out on screen.
     */
    private fun rows(list: ExpandableListView) = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }

    @Test fun childCareIsPickedAsNanniesAndATappedTypeComesBack() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchSelectVerticalActivity::class.java)
            .putExtra("selectedVerticalId", "CHILDCARE")
        val screen = Robolectric.buildActivity(SearchSelectVerticalActivity::class.java, intent).setup().get()
        // Idling first lets posted work run, such as expanding the selected group, before the list
        // is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<ExpandableListView>(R.id.lvSearchVerticals)
        // Robolectric does no real layout. This measure and layout call gives the list a tall
        // bounds so the rows, including the sub-types, become children.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val texts = rows(list).map { it.text.toString() }
        // The first row is skipped. Rows 1 to 3 must be these three, in this order.
        assertEquals(listOf("Nannies", "Babysitters (recurring)", "Babysitters (one-time)"), texts.subList(1, 4))
        assertTrue(rows(list).first { it.text == "Nannies" }.isChecked)

        rows(list).first { it.text == screen.getString(R.string.vertical_tutoring) }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The tapped tutoring row answers its id under the same extra key that was used to ask.
        assertEquals("TUTORINGX", shadowOf(screen).resultIntent.getStringExtra("selectedVerticalId"))
        assertTrue(screen.isFinishing)
    }

    @Test fun eachCareTypeShowsOnceAfterTheScreenIsRecreated() {
        // recreate() runs the activity through destroy and create again. Any list filled a second
        // time would show in the group count.
        val screen = Robolectric.buildActivity(SearchSelectVerticalActivity::class.java).setup().recreate().get()
        // Seven groups are expected. Adding the types again on recreate would double this count.
        assertEquals(7, screen.findViewById<ExpandableListView>(R.id.lvSearchVerticals).expandableListAdapter.groupCount)
    }
}
