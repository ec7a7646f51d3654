/*
 * Tests JobSearchFiltersHooplaActivity, opened with SearchParameters carrying a JobFilter under
 * "searchParameters". The screen fills its checkbox, pills and offer rows from that filter. Taps
 * then edit the filter, and See results finishes with RESULT_OK and the edited parameters under
 * the same key. The age-group pills and the children slider show only for child care. The clear
 * option in the header menu resets what it covers but leaves mHidePassedJobs as it was given.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.models.JobFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A provider's job search filters: they open on the search's filter, and See results answers the edited one. */
@RunWith(HostRunner::class)
class JobSearchFiltersHooplaTest {
    private fun open(service: String, filter: JobFilter): JobSearchFiltersHooplaActivity {
        val parameters = SearchParameters().apply { mServiceId = service; mZipCode = "02451"; mFilter = filter }
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobSearchFiltersHooplaActivity::class.java)
            .putExtra("searchParameters", parameters)
        // Not laid out: the ruler then keeps its value for later instead of drawing on a surface the host lacks.
        return Robolectric.buildActivity(JobSearchFiltersHooplaActivity::class.java, intent).create().start().resume().get()
    }

    /**
     * A pill is found by its tag, which is the filter value it stands for, searched only inside
     * the given pill layout; findViewWithTag returns null if no pill has that tag.
     */
    private fun JobSearchFiltersHooplaActivity.pill(layout: Int, id: String) =
        findViewById<SelectionPillsLayout>(layout).findViewWithTag<View>(id)

    @Test fun theEditedFiltersGoBackWithTheSearch() {
        val screen = open("CHILDCARE", JobFilter().apply { mPhoto = true; mHourly = "15-30"; mJobCategory = "Company" })
        assertEquals("Filters", screen.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
        assertEquals(true, screen.findViewById<CheckBox>(R.id.ckBxHasPhoto).isChecked)
        assertEquals(listOf(false, true),
            listOf(screen.findViewById<View>(R.id.rlJobOfferIndividual).isSelected, screen.findViewById<View>(R.id.rlJobOfferCompanies).isSelected))
        // Child care was opened, so the age-group pills are shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pillsAgeGroup).visibility)

        // Tapping the transport text turns the transport requirement on, and it comes back as
        // mTransp true.
        screen.findViewById<View>(R.id.tvRequireTransporation).performClick()
        screen.pill(R.id.pillsJobType, "recurring").performClick()
        screen.pill(R.id.pillsAgeGroup, "toddler").performClick()
        // The individual and company rows act as a pair: selecting one clears the other, as the
        // next assertion shows.
        screen.findViewById<View>(R.id.rlJobOfferIndividual).performClick()
        assertEquals(listOf(true, false),
            listOf(screen.findViewById<View>(R.id.rlJobOfferIndividual).isSelected, screen.findViewById<View>(R.id.rlJobOfferCompanies).isSelected))
        // The keyword comes back on the parameters' mKeyword, not inside the JobFilter.
        screen.findViewById<CareTextInput>(R.id.etKeyword).text = "piano"
        screen.findViewById<View>(R.id.btnSeeResults).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
        val filter = answer.mFilter as JobFilter
        assertEquals(listOf(true, true, "recurring", "toddler", "Individual", "piano"),
            listOf(filter.mPhoto, filter.mTransp, filter.mJobType, filter.mChildrenAges, filter.mJobCategory, answer.mKeyword))
    }

    @Test fun clearAllDropsTheFiltersAndOnlyChildCareAsksAboutChildren() {
        // Senior care is opened, so both child-only controls are hidden.
        val screen = open("SENIRCARE", JobFilter().apply { mPhoto = true; mJobCategory = "Individual"; mHidePassedJobs = true })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pillsAgeGroup).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.dotSliderChildren).visibility)

        // The menu option unchecks photo, deselects the offer rows and empties the category.
        // mHidePassedJobs still comes back true.
        screen.findViewById<View>(R.id.tvMenuOption).performClick()
        assertEquals(false, screen.findViewById<CheckBox>(R.id.ckBxHasPhoto).isChecked)
        assertEquals(false, screen.findViewById<View>(R.id.rlJobOfferIndividual).isSelected)
        screen.findViewById<View>(R.id.btnSeeResults).performClick()
        val filter = (shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters).mFilter as JobFilter
        assertEquals(listOf(false, "", true), listOf(filter.mPhoto, filter.mJobCategory, filter.mHidePassedJobs))
    }
}
