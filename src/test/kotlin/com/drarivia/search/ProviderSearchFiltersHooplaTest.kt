/*
 * Each test fills a SearchParameters with a ProviderFilter and passes it in the "searchParameters"
 * extra. It builds the filter activity under Robolectric, checks which controls show for the care
 * type and what values they start with, and changes some of them. It then taps See results and
 * reads the SearchParameters back from the activity's result intent under the same key. The second
 * test also reads the activity's viewModel, which shows that a pill change reaches the current
 * parameters before anything is submitted.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The caregiver search's Hoopla filters: they open on the search's filter (by care type), and See results answers the edited search. */
@RunWith(HostRunner::class)
class ProviderSearchFiltersHooplaTest {
    @Test fun theGivenFilterShowsAndSeeResultsAnswersTheEditedSearch() {
        // Only mCollege and the keyword are edited on screen later. mSmoke and mHourly are set
        // here so the final check can show that untouched fields survive the round trip.
        val parameters = SearchParameters().apply {
            mServiceId = "CHILDCARE"
            mKeyword = "piano"
            mFilter = ProviderFilter().apply { mSmoke = true; mCollege = true; mHourly = "15-30" }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderSearchFiltersHooplaActivity::class.java)
            .putExtra("searchParameters", parameters)
        // setup() drives the activity through create, start and resume, so the views are seeded
        // from the extra before any lookup.
        val screen = Robolectric.buildActivity(ProviderSearchFiltersHooplaActivity::class.java, intent).setup().get()
        // Child care asks about education, not gender.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rlEducation).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pillsGender).visibility)
        val college = screen.findViewById<CheckBox>(R.id.checkBoxCompletedCollege)
        assertTrue(college.isChecked)
        val keyword = screen.findViewById<CareTextInput>(R.id.etKeyword)
        assertEquals("piano", keyword.getRawValue())

        // The box starts checked because mCollege is true, so one click leaves it unchecked.
        college.performClick()
        keyword.setText("music")
        // The result code, the result intent and the finishing state checked below all come from
        // this one click.
        screen.findViewById<View>(R.id.btnSeeResults).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
        val filter = answer.mFilter as ProviderFilter
        // Traced through: the keyword goes from "piano" to "music", and the one click turns
        // mCollege from true to false. mSmoke stays true and mHourly stays "15-30", because no
        // control for them was touched.
        assertEquals(listOf("music", false, true, "15-30"), listOf(answer.mKeyword, filter.mCollege, filter.mSmoke, filter.mHourly))
        assertTrue(screen.isFinishing)
    }

    @Test fun seniorCareAsksTheGenderAndThePickIsAnsweredWhileClearAllDropsTheFilter() {
        val parameters = SearchParameters().apply {
            // The service id is taken from ServiceType rather than written as a literal, so the
            // screen must match the id that conversion produces.
            mServiceId = ServiceType.toServiceId(ServiceType.SENIOR_CARE)
            mFilter = ProviderFilter().apply { mGender = "F"; mExp = "3-4"; mPhoto = true }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderSearchFiltersHooplaActivity::class.java)
            .putExtra("searchParameters", parameters)
        val screen = Robolectric.buildActivity(ProviderSearchFiltersHooplaActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rlEducation).visibility)
        val gender = screen.findViewById<PillSlider>(R.id.pillsGender)
        assertEquals(View.VISIBLE, gender.visibility)
        // The filter stores the code "F" but the pill shows the label "Female". The same holds for
        // "3-4", which is shown as "3-4 years".
        assertEquals("Female", gender.itemSelected.value)
        assertEquals("3-4 years", screen.findViewById<PillSlider>(R.id.pillsExperience).itemSelected.value)

        gender.itemSelected.value = "Male"
        // The mapping also runs in reverse. Picking the "Male" label writes the code "M" into the
        // viewModel's current parameters at once, without See results.
        assertEquals("M", (screen.viewModel.currentSearchParameters().mFilter as ProviderFilter).mGender)

        // The empty gender and experience and false photo expected below depend on this click
        // happening before See results.
        screen.findViewById<View>(R.id.tvMenuOption).performClick()
        screen.findViewById<View>(R.id.btnSeeResults).performClick()
        val filter = (shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters).mFilter as ProviderFilter
        // All three fields were set when the screen opened, so only the reset can account for the
        // empty strings and false.
        assertEquals(listOf("", "", false), listOf(filter.mGender, filter.mExp, filter.mPhoto))
    }
}
