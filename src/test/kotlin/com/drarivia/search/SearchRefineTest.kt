/*
 * Opens the job search's refine activity with SearchParameters holding a JobFilter and checks what
 * each NavigationItem row shows. It then changes the job type through the list dialog the row
 * opens and submits with the done menu item. The answer is read back from the result intent under
 * the "searchParameters" key. memberType is set before the activity is built and cleared after
 * each test.
 */
package com.drarivia.search

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.models.JobFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.SearchRefineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The job search's filter screen: it opens on the search's filter, and Done answers the refined search. */
@RunWith(HostRunner::class)
class SearchRefineTest {
    /**
     * A NavigationItem's visible value is read from its centerView. The cast assumes that view is
     * a TextView.
     */
    private fun SearchRefineActivity.row(id: Int) = (findViewById<NavigationItem>(id).centerView as TextView).text.toString()

    /**
     * memberType lives in the SessionState singleton, so it is cleared here to keep it from
     * reaching other tests.
     */
    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @Test fun theChosenFiltersGoBackWithTheSearch() {
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        // Stored codes and shown labels differ: mDist "25" is shown as "25 miles", mJobType "R" as
        // "Regularly Scheduled", and mJobCategory "Company" as "Business".
        val parameters = SearchParameters().apply {
            mServiceId = "CHILDCARE"; mZipCode = "02451"; mDist = "25"; mFilter = JobFilter().apply { mJobType = "R"; mJobCategory = "Company" }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchRefineActivity::class.java)
            .putExtra("searchParameters", parameters)
        val screen = Robolectric.buildActivity(SearchRefineActivity::class.java, intent).setup().get()
        assertEquals(listOf("Child Care", "02451", "25 miles", "Regularly Scheduled", "Business"),
            listOf(R.id.searchRefineVertical, R.id.searchRefineZip, R.id.searchRefineDistance, R.id.searchRefineJobType,
                R.id.searchRefineJobCatergory).map { screen.row(it) })

        screen.findViewById<NavigationItem>(R.id.searchRefineJobType).performClick()
        // The tap opens an AlertDialog list. Item 1 is the second entry, which the next line
        // expects to read "One Time".
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        assertEquals("One Time", screen.row(R.id.searchRefineJobType))
        // The result is set from the action_done menu item, not from a button in the layout.
        shadowOf(screen).clickMenuItem(R.id.action_done)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
        val filter = answer.mFilter as JobFilter
        // The picked label goes back as the code "O". The service, ZIP, distance and category
        // still hold the values passed in.
        assertEquals(listOf("CHILDCARE", "02451", "25", "O", "Company"),
            listOf(answer.mServiceId, answer.mZipCode, answer.mDist, filter.mJobType, filter.mJobCategory))
    }
}
