/*
 * Exercises the two special-needs edit pop-overs against a profile parsed from hand-built JSON,
 * with no backend. Each test shows a pop-over on a bare host activity. It uses pick to open a
 * category row, read its chips' selected states, tap some chips and confirm. It then reads the
 * attribute map pushed into the LiveDataEvent it passed in. Finally it taps the pop-over's Save
 * and reads its result LiveData. Confirming one category also sends attributes it did not edit,
 * such as years, miles and the other categories' lists.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.SNNeedsPopover
import com.drarivia.member.view.profile.SNServicesPopover
import ii.LiveDataEvent
import org.apmem.tools.layouts.FlowLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import viewmodel.AdditionalServicesViewModel
import wh.ExperienceEditMode
import wh.ExperienceViewData

/** A special-needs caregiver edits the needs they have cared for and the services they give: each category's picks go out at once, and Save hands back all of them. */
@RunWith(HostRunner::class)
class SpecialNeedsPopoversTest {
    /**
     * Builds one list-type attribute in the profile's JSON form. Each option's id is its label
     * lower-cased with spaces removed, so "Down syndrome" becomes "downsyndrome". Its value is the
     * Boolean written as a string.
     */
    private fun list(id: String, vararg options: Pair<String, Boolean>) = """{"id":"$id","label":"$id","type":"list","value":[""" +
        options.joinToString(",") { (label, set) -> """{"id":"${label.lowercase().replace(" ", "")}","label":"$label","value":"$set"}""" } + "]}"
    /**
     * A special-needs caregiver with six years and ten miles. Ambulation is set among care
     * services and Autism among diagnoses. Laundry is set among additional services, which sit in
     * their own additionalServices array.
     */
    private val details = providerDetailsJson("SPCLNEEDS", years = 6,
        preference = """{"id":"milesWillingToTravel","label":"Miles","type":"integer","value":"10"}""",
        experience = """${list("service.specialNeeds.careServices", "Ambulation" to true, "Feeding" to false)},
            ${list("service.specialNeeds.sub.diagnoses", "Autism" to true, "Down syndrome" to false, "Asthma" to false)},
            {"id":"yearsOfExperience","label":"Years","type":"integer","value":"6"}""",
        more = ""","additionalServices":[${list("service.specialNeeds.additionalServices", "Laundry" to true, "Meal prep" to false)}]""")
    private val profile = ProviderProfile(JSONObject(details), false)
    /**
     * A new host activity for each test instance, shared by the pop-over and its child fragments.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Opens the category's row, taps the chips named and confirms; gives the chips' picked states as they stood. */
    private fun pick(popover: Fragment, row: Int, tag: String, vararg taps: String): Map<String, Boolean> {
        // The row is a view id inside the pop-over. Clicking it shows an options fragment under
        // the given tag in the pop-over's child fragment manager.
        popover.requireView().findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = popover.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        val chips = options.findViewById<FlowLayout>(R.id.attributes)
        val shown = (0 until chips.childCount).map { chips.getChildAt(it) as TextView }
        // States are captured before any tap, so the returned map gives the initial picks, not the
        // result.
        val picked = shown.associate { it.text.toString() to it.isSelected }
        // Chips are matched by exact label text; first throws if no chip carries that label.
        taps.forEach { label -> shown.first { it.text == label }.performClick() }
        options.findViewById<View>(R.id.attrCTA).performClick()
        // Idles the looper so the confirmed picks reach the LiveDataEvent before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return picked
    }

    @Test fun theDiagnosesPickedGoOutWithTheYearsAndDistance() {
        val edits = LiveDataEvent<AttributeMap>()
        val popover = SNNeedsPopover(profile, ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT),
            ExperienceViewData(profile.mExperience, ExperienceEditMode.VIEW), edits)
        popover.show(activity.supportFragmentManager, "needs")
        shadowOf(Looper.getMainLooper()).idle()

        // Tapping "Down syndrome" adds it beside Autism. Diagnoses go out as the option ids autism
        // and downsyndrome, not as labels.
        val shown = pick(popover, R.id.disordersContainer, "SNNeedsPopover", "Down syndrome")
        assertEquals(true, shown["Autism"])
        assertEquals(false, shown["Down syndrome"])
        // Edited lists are keyed by the attribute id with "attr-" in front, while years and miles
        // keep their plain ids.
        val sent = edits.value!!.attributes
        assertEquals(listOf("autism", "downsyndrome"), sent["attr-service.specialNeeds.sub.diagnoses"])
        assertEquals(listOf("6"), sent["yearsOfExperience"])
        assertEquals(listOf("10"), sent["milesWillingToTravel"])

        // Save hands back the same diagnoses in the result's updated attributes.
        popover.requireView().findViewById<View>(R.id.exprCTA).performClick()
        assertEquals(listOf("autism", "downsyndrome"),
            popover.mResultLiveData.value!!.updatedAttributes.attributes["attr-service.specialNeeds.sub.diagnoses"])
    }

    @Test fun servicesPickedSplitIntoCareAndAdditionalServicesAndAnEmptyListGoesOutAsEmpty() {
        val edits = LiveDataEvent<AttributeMap>()
        val popover = SNServicesPopover(profile, ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT),
            ExperienceViewData(profile.mExperience, ExperienceEditMode.VIEW),
            AdditionalServicesViewModel(profile.additionalServices as List<attributes.Attribute2>, ExperienceEditMode.EDIT),
            AdditionalServicesViewModel(profile.additionalServices as List<attributes.Attribute2>, ExperienceEditMode.VIEW), edits)
        popover.show(activity.supportFragmentManager, "services")
        shadowOf(Looper.getMainLooper()).idle()

        // Tapping Feeding (unset) and Laundry (set) toggles each one. Care services become
        // ambulation and feeding, and additional services lose their only pick.
        val shown = pick(popover, R.id.livingContainer, "SNServicesPopover", "Feeding", "Laundry")
        assertEquals(true, shown["Ambulation"])
        assertEquals(true, shown["Laundry"])
        assertEquals(false, shown["Feeding"])
        val sent = edits.value!!.attributes
        assertEquals(listOf("ambulation", "feeding"), sent["attr-service.specialNeeds.careServices"])
        // An emptied list goes out as a list holding one empty string, not as an empty list or a
        // missing key.
        assertEquals(listOf(""), sent["attr-service.specialNeeds.additionalServices"])
        // Diagnoses, untouched here, still go out with their held pick.
        assertEquals(listOf("autism"), sent["attr-service.specialNeeds.sub.diagnoses"])
        assertEquals(listOf("6"), sent["yearsOfExperience"])

        popover.requireView().findViewById<View>(R.id.exprCTA).performClick()
        assertEquals(listOf("ambulation", "feeding"),
            popover.mResultLiveData.value!!.updatedAttributes.attributes["attr-service.specialNeeds.careServices"])
    }
}
