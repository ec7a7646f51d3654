/*
 * Tests MoreFiltersProvidersActivity, opened with SearchParameters holding a sort key and
 * optionally a ProviderFilter. The controls show those values in display form: sort "NEW" as "New"
 * and gender "F" as "Female". Apply finishes with RESULT_OK and the parameters under
 * "searchParameters", with the sort turned back into its upper-case key. The second test shows
 * that apply still answers when the parameters carry no filter.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.AccordionList
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.MoreFiltersProvidersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The caregiver search's "More filters": it opens on the filter it is given, and apply answers the changes. */
@RunWith(HostRunner::class)
class MoreFiltersProvidersTest {
    @Test fun theGivenFilterShowsAndApplyAnswersTheChangedOne() {
        val parameters = SearchParameters().apply {
            mServiceId = "CHILDCARE"
            mSortBy = "NEW"
            mFilter = ProviderFilter().apply { mGender = "F"; mSmoke = true; mKeyword = "piano" }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoreFiltersProvidersActivity::class.java)
            .putExtra("searchParameters", parameters)
        val screen = Robolectric.buildActivity(MoreFiltersProvidersActivity::class.java, intent).setup().get()
        // The sort key arrives upper case and is shown in its display form.
        assertEquals("New", screen.findViewById<CareRadioGroup>(R.id.sort_by_radio_group).value)
        assertEquals("Female", screen.findViewById<AccordionList>(R.id.gender_list).centerText)
        assertTrue(screen.findViewById<CareCheckBox>(R.id.searchRefineNonSmoker).state)
        // The education section is visible for this child care search.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.education_layout).visibility)

        screen.findViewById<CareRadioGroup>(R.id.sort_by_radio_group).setUpSelection("Nearby")
        // hasPhoto starts unchecked because the given filter leaves it off, so one click turns it
        // on and the answer's mPhoto is true.
        screen.findViewById<CareCheckBox>(R.id.hasPhoto).performClick()
        // Choosing "Any" for gender answers an empty gender string rather than a letter.
        screen.findViewById<AccordionList>(R.id.gender_list).setCenterView("Any")
        screen.findViewById<View>(R.id.apply_cta).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
        val filter = answer.mFilter as ProviderFilter
        assertEquals("NEARBY", answer.mSortBy)
        // The non-smoker box maps to mSmoke, and the keyword given in the filter passes through
        // unchanged.
        assertEquals(listOf(true, true, "", "piano"), listOf(filter.mPhoto, filter.mSmoke, filter.mGender, filter.mKeyword))
        assertTrue(screen.isFinishing)
    }

    @Test fun applyWithoutAProviderFilterAnswersTheSort() {
        // No mFilter is set, so the screen must build and answer with only the sort.
        val parameters = SearchParameters().apply { mServiceId = "CHILDCARE"; mSortBy = "NEW" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoreFiltersProvidersActivity::class.java)
            .putExtra("searchParameters", parameters)
        val screen = Robolectric.buildActivity(MoreFiltersProvidersActivity::class.java, intent).setup().get()
        screen.findViewById<CareRadioGroup>(R.id.sort_by_radio_group).setUpSelection("Nearby")
        screen.findViewById<View>(R.id.apply_cta).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen "Nearby" comes back as the key "NEARBY".
        assertEquals("NEARBY", (shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters).mSortBy)
    }
}
