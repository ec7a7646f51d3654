package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.widgets.QualificationsView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import wh.ExperienceEditMode
import wh.ExperienceViewData
import wh.HighlightsEditModel
import wh.QualificationsEditModel

/**
 * The qualifications card of a caregiver's profile: the education and the skills the caregiver has, for a family; the
 * card to add skills for the caregiver, whose picks in the skills pop-over are shown and handed on as the edit to save
 * (the education edit: EducationPopoverTest).
 */
@RunWith(HostRunner::class)
class QualificationsViewTest {
    private fun open(json: String, mode: QualificationsView.Mode): Triple<QualificationsView, Fragment, FragmentActivity> {
        val (view, host, activity) = CardHost.show { QualificationsView(it) }
        val profile = ProviderProfile(JSONObject(json), true)
        view.update(host, profile, HighlightsEditModel(profile.mHighlights, ExperienceEditMode.VIEW),
            ExperienceViewData(profile.mExperience, ExperienceEditMode.VIEW),
            QualificationsEditModel(profile.mQualifications, ExperienceEditMode.VIEW), mode)
        return Triple(view, host, activity)
    }

    private fun skills(view: View): List<String> {
        val rows = view.findViewById<ViewGroup>(R.id.skillsContainer)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.languageLabel).text.toString() }
    }

    private fun option(id: String, label: String, value: Boolean) =
        """{"id":"$id","label":"$label","type":"boolean","value":"$value"}"""

    @Test fun aFamilySeesTheEducationAndTheSkillsTheCaregiverHas() {
        val qualifications = """[{"id":"attr-service.childCare.addQual","label":"Qualifications","type":"list",
            "value":[${option("cpr", "CPR training", true)},${option("firstAid", "First aid", false)}]}]"""
        val education = """{"schoolName":{"value":"UT Austin"},"currentlyAttending":{"value":false},
            "educationLevel":{"type":"string","value":"COLLEGE_DEGREE"}}"""
        val (view, _, _) = open(providerDetailsJson(
            experience = option("attr-service.childCare.experienceWithTwins", "Twins/multiples", true),
            more = ""","qualifications":$qualifications,"education":$education"""), QualificationsView.Mode.VIEW)

        assertEquals("Graduated UT Austin", view.findViewById<TextView>(R.id.graduationLabel).text.toString())
        assertEquals(listOf("CPR training", "Twins/multiples"), skills(view))
        assertEquals(View.GONE, view.findViewById<View>(R.id.skillsEditIcon).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.eductaionEditIcon).visibility)
    }

    @Test fun theCaregiverPicksSkillsWhichAreShownAndHandedOnAsTheEdit() {
        val qualifications = "[" + option("attr-service.tutoring.certifiedTeacher", "Certified teacher", false) + "," +
            option("attr-service.tutoring.collegeGraduate", "College graduate", false) + "]"
        val (view, host, activity) = open(providerDetailsJson(serviceId = "TUTORINGX",
            more = ""","qualifications":$qualifications"""), QualificationsView.Mode.EDIT)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noAttributesCard).visibility)
        assertEquals("Add your skills", view.findViewById<TextView>(R.id.attributesHeader).text.toString())
        var saved: AttributeMap? = null
        view.qualificationsLiveData.observe(host.viewLifecycleOwner) { saved = it }

        view.findViewById<View>(R.id.addAttributesCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = activity.supportFragmentManager.findFragmentByTag("AdditionalServicesPopover")!!
        val chips = popover.requireView().findViewById<ViewGroup>(R.id.attributes)
        assertEquals("College graduate", (chips.getChildAt(1) as TextView).text.toString())
        chips.getChildAt(0).performClick()
        popover.requireView().findViewById<View>(R.id.attrCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("true"), saved!!.attributes["attr-service.tutoring.certifiedTeacher"])
        assertEquals(listOf("false"), saved!!.attributes["attr-service.tutoring.collegeGraduate"])
        assertEquals(listOf("Certified teacher"), skills(view))
        assertEquals(View.GONE, view.findViewById<View>(R.id.noAttributesCard).visibility)
    }
}
