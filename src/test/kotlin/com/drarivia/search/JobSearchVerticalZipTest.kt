/*
 * JobSearchVerticalZipHooplaActivity is opened with SearchParameters; it builds seven care-type
 * buttons with the search's type selected and fills the ZIP field. See jobs makes
 * JobSearchVerticalZipViewModel load open jobs for the selected type and ZIP from the stub
 * backend, and the list arrives in its jobs value. The tests get the view model through
 * ViewModelProvider on the activity and wait for jobs to become non-null. A search with no care
 * type builds no buttons, and See jobs then loads nothing.
 */
package com.drarivia.search

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.JobSearchVerticalZipHooplaActivity
import com.drarivia.prematch.postJobThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import viewmodels.JobSearchVerticalZipViewModel

/** A provider's job search by care type and ZIP: the search's type is picked, See jobs finds the open jobs there. */
@RunWith(HostRunner::class)
class JobSearchVerticalZipTest {
    @Test fun seeJobsFindsTheJobsOfTheSearchsCareTypeInItsZipAndANewZipSearchesThere() {
        val server = startBackend()
        try {
            // Three jobs are posted: one with the helper's default type and place, one in another
            // ZIP and one of another type. Only the first should match the opening search.
            postJobThroughApp(server, "After-school sitter")
            postJobThroughApp(server, "Weekend nanny", family = "Ann", zip = "10001")
            postJobThroughApp(server, "Companion", "SENIRCARE", family = "Bea")

            val parameters = SearchParameters().apply { mServiceId = "CHILDCARE"; mZipCode = "02451" }
            val intent = Intent(ApplicationProvider.getApplicationContext(), JobSearchVerticalZipHooplaActivity::class.java)
                .putExtra("searchParameters", parameters)
            val screen = Robolectric.buildActivity(JobSearchVerticalZipHooplaActivity::class.java, intent).setup().get()
            assertEquals("What kind of jobs are you looking for?", screen.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            val verticals = screen.findViewById<LinearLayout>(R.id.llVerticals)
            // Seven type buttons; only the first is selected, so the first stands for child care,
            // the type that was opened.
            assertEquals(7, verticals.childCount)
            assertEquals(listOf(true, false, false, false, false, false, false),
                (0 until 7).map { verticals.getChildAt(it).findViewById<android.view.View>(R.id.btnVertical).isSelected })
            val zip = screen.findViewById<CareTextInput>(R.id.textInputZip)
            assertEquals("02451", zip.text)

            // ViewModelProvider on the activity returns the activity-scoped instance, so the test
            // reads the same jobs the screen loads.
            val viewModel = ViewModelProvider(screen)[JobSearchVerticalZipViewModel::class.java]
            screen.findViewById<android.view.View>(R.id.btnSeeJobs).performClick()
            // The load is asynchronous, so idleUntil waits for a list to arrive.
            idleUntil { viewModel.jobs.value != null }
            assertEquals(listOf("After-school sitter"), viewModel.jobs.value!!.map { it.jobTitle })

            // updateZipInput takes the new ZIP and a place name. The field shows the place name,
            // while the next search goes to the new ZIP, as the second result shows.
            screen.updateZipInput("10001", "New York, NY")
            assertEquals("New York, NY", zip.text)
            // jobs is cleared so the wait below sees the second load, not the first result still
            // held.
            viewModel.jobs.value = null
            screen.findViewById<android.view.View>(R.id.btnSeeJobs).performClick()
            idleUntil { viewModel.jobs.value != null }
            assertEquals(listOf("Weekend nanny"), viewModel.jobs.value!!.map { it.jobTitle })
        } finally {
            server.stop()
        }
    }

    @Test fun aSearchWithoutACareTypeShowsNoTypesAndSeeJobsAsksNothing() {
        // No care type is given, and no backend is started for this test.
        val parameters = SearchParameters().apply { mServiceId = null; mZipCode = "02451" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobSearchVerticalZipHooplaActivity::class.java)
            .putExtra("searchParameters", parameters)
        val screen = Robolectric.buildActivity(JobSearchVerticalZipHooplaActivity::class.java, intent).setup().get()
        // Without a service id, no type buttons are built.
        assertEquals(0, screen.findViewById<LinearLayout>(R.id.llVerticals).childCount)
        screen.findViewById<android.view.View>(R.id.btnSeeJobs).performClick()
        // One idle lets any posted work run. jobs staying null then shows that See jobs started no
        // load.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, ViewModelProvider(screen)[JobSearchVerticalZipViewModel::class.java].jobs.value)
    }

    @Test fun seeJobsSearchesTheTappedCareType() {
        val server = startBackend()
        try {
            postJobThroughApp(server, "After-school sitter")
            postJobThroughApp(server, "Companion", "SENIRCARE", family = "Bea")
            val parameters = SearchParameters().apply { mServiceId = "CHILDCARE"; mZipCode = "02451" }
            val intent = Intent(ApplicationProvider.getApplicationContext(), JobSearchVerticalZipHooplaActivity::class.java)
                .putExtra("searchParameters", parameters)
            val screen = Robolectric.buildActivity(JobSearchVerticalZipHooplaActivity::class.java, intent).setup().get()
            val verticals = screen.findViewById<LinearLayout>(R.id.llVerticals)
            // Tapping the second button moves the selection off the first; the result shows that
            // this button is senior care.
            verticals.getChildAt(1).findViewById<android.view.View>(R.id.btnVertical).performClick()
            assertEquals(listOf(false, true, false, false, false, false, false),
                (0 until 7).map { verticals.getChildAt(it).findViewById<android.view.View>(R.id.btnVertical).isSelected })

            val viewModel = ViewModelProvider(screen)[JobSearchVerticalZipViewModel::class.java]
            screen.findViewById<android.view.View>(R.id.btnSeeJobs).performClick()
            idleUntil { viewModel.jobs.value != null }
            // Only the job of the tapped type comes back; the one of the opening type is left out.
            assertEquals(listOf("Companion"), viewModel.jobs.value!!.map { it.jobTitle })
        } finally {
            server.stop()
        }
    }
}
