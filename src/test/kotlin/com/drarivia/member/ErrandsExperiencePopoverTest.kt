/*
 * Checks ErrandsExperiencePopover with no backend. It builds a ProviderProfile from JSON and shows
 * the popover in a bare FragmentActivity. Tapping the moving-help row opens a child popover of
 * chips. That popover's CTA posts an AttributeMap to the edits LiveDataEvent. The outer Save CTA
 * then publishes the whole result on mResultLiveData.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.ErrandsExperiencePopover
import ii.LiveDataEvent
import org.apmem.tools.layouts.FlowLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wh.ExperienceEditMode
import wh.ExperienceViewData

/** A caregiver edits their errands experience: a category's picks go out at once as the attributes to save, with the years and travel distance, and Save hands back all picks. */
@RunWith(HostRunner::class)
class ErrandsExperiencePopoverTest {
    /**
     * The option value strings decide which chips start selected, so Packing starts on and Heavy
     * lifting off.
     */
    private val moving = """{"id":"service.careGigs.movingHelp","label":"Moving help","type":"list","value":[
        {"id":"packing","label":"Packing","value":"true"},{"id":"lifting","label":"Heavy lifting","value":"false"}]}"""
    /**
     * The experience string puts the moving-help list and a years attribute of "4" side by side.
     */
    private val details = providerDetailsJson("CAREGIGSX", years = 4,
        experience = """$moving,{"id":"yearsOfExperience","label":"Years","type":"integer","value":"4"}""")

    @Test fun aCategorysPicksGoOutAsAttributesAndSaveHandsBackAllPicks() {
        val profile = ProviderProfile(JSONObject(details), false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val edits = LiveDataEvent<AttributeMap>()
        // The edit and view data both wrap the same mExperience.
        val popover = ErrandsExperiencePopover(profile, ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT),
            ExperienceViewData(profile.mExperience, ExperienceEditMode.VIEW), edits)
        popover.show(activity.supportFragmentManager, "errands")
        // Lets the dialog inflate before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        popover.requireView().findViewById<View>(R.id.movingHelpContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chip popover lives in the popover's child fragment manager, not the activity's.
        val options = popover.childFragmentManager.findFragmentByTag("ErrandsPopover")!!.requireView()
        val chips = options.findViewById<FlowLayout>(R.id.attributes)
        assertEquals("Packing", (chips.getChildAt(0) as TextView).text.toString())
        assertEquals(true, chips.getChildAt(0).isSelected)
        chips.getChildAt(0).performClick()
        // The first tap clears Packing and this one sets Heavy lifting, so only lifting is left.
        chips.getChildAt(1).performClick()
        options.findViewById<View>(R.id.attrCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Keys are "attr-" plus the attribute id, and values are option ids rather than labels.
        val sent = edits.value!!.attributes
        assertEquals(listOf("lifting"), sent["attr-service.careGigs.movingHelp"])
        assertEquals(listOf("4"), sent["yearsOfExperience"])
        // The JSON sets no travel distance, so this 5 comes from the popover or the profile model.
        assertEquals(listOf("5"), sent["milesWillingToTravel"])

        popover.requireView().findViewById<View>(R.id.exprCTA).performClick()
        // The result is read straight after the click, with no idle.
        val saved = popover.mResultLiveData.value!!
        assertEquals(4, saved.yearsOfExperience)
        // selectedValues holds labels while updatedAttributes holds ids, so "Heavy lifting" here
        // matches "lifting" below.
        assertEquals(listOf("Heavy lifting"), saved.selectedValues)
        assertEquals(listOf("lifting"), saved.updatedAttributes.attributes["attr-service.careGigs.movingHelp"])
    }
}
