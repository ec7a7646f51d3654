package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.widgets.Covid19VaccineStatusView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import wh.ExperienceEditMode
import wh.HighlightsEditModel

/**
 * The COVID-19 card of a caregiver's profile: a family sees the vaccinated sign (and its note) only for a caregiver who
 * says they are vaccinated; the caregiver adds or changes their status in its pop-over, which hands the attribute on.
 */
@RunWith(HostRunner::class)
class Covid19VaccineStatusViewTest {
    private fun open(status: String?, mode: Covid19VaccineStatusView.Mode): Pair<Covid19VaccineStatusView, Fragment> {
        val (view, host, _) = CardHost.show { Covid19VaccineStatusView(it) }
        val highlights = status?.let {
            ""","highlights":[{"id":"attr-sitter.covid.vaccine.status","label":"Vaccinated","type":"boolean","value":"$it"}]"""
        } ?: ""
        val profile = ProviderProfile(JSONObject(providerDetailsJson(more = highlights)), true)
        view.update(host, profile, HighlightsEditModel(profile.mHighlights, ExperienceEditMode.VIEW), mode)
        return view to host
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test fun aFamilySeesTheSignOnlyForAVaccinatedCaregiverWithItsNote() {
        assertEquals(View.GONE, open("false", Covid19VaccineStatusView.Mode.VIEW).first.visibility)
        assertEquals(View.GONE, open(null, Covid19VaccineStatusView.Mode.VIEW).first.visibility)

        val (view, host) = open("true", Covid19VaccineStatusView.Mode.VIEW)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.viewCovid19VaccinationStatus).visibility)
        assertEquals("Vaccinated against COVID-19 (self-reported)", text(view, R.id.covidDescription))
        view.findViewById<View>(R.id.covidInfo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val note = host.childFragmentManager.findFragmentByTag("ViewCovid19StatusTag") as HooplaNotificationDialog
        assertEquals("The caregiver told us they are vaccinated against COVID-19. We have not checked it.", note.message)
    }

    @Test fun theCaregiverAddsTheirStatusInThePopover() {
        val (view, host) = open(null, Covid19VaccineStatusView.Mode.EDIT)
        assertEquals("Are you vaccinated against COVID-19?", text(view, R.id.attributesHeader))
        var saved: AttributeMap? = null
        view.covid19VaccinationStatusLiveData.observe(host.viewLifecycleOwner) { saved = it }
        view.findViewById<View>(R.id.addAttributesCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val popover = host.childFragmentManager.findFragmentByTag("Covid19StatusPopover")!!
        val save = popover.requireView().findViewById<View>(R.id.covid19VaccinationStatusCTA)
        assertFalse(save.isEnabled)
        popover.requireView().findViewById<ViewGroup>(R.id.covid19VaccinationStatusSelector).getChildAt(0).performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("true"), saved!!.attributes["attr-sitter.covid.vaccine.status"])
        assertEquals(View.GONE, view.findViewById<View>(R.id.addCovid19Vaccination).visibility)
        assertEquals("Vaccinated against COVID-19", text(view, R.id.languageLabel))
    }
}
