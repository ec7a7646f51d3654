package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.widgets.BioView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import viewmodel.LanguageViewModel
import wh.ExperienceEditMode
import wh.HighlightsEditModel
import wh.LanguagesEditModel

/**
 * The bio card of a caregiver's profile: the bio, highlights, side jobs and languages a family sees; the caregiver's
 * bio pop-over, which refuses a bio too short with the app's own message and hands a good one on, pending approval.
 */
@RunWith(HostRunner::class)
class BioViewTest {
    private fun option(id: String, label: String, value: Boolean) =
        """{"id":"$id","label":"$label","type":"boolean","value":"$value"}"""

    private fun open(more: String, mode: BioView.Mode): Triple<BioView, Fragment, FragmentActivity> {
        val (view, host, activity) = CardHost.show { BioView(it) }
        val profile = ProviderProfile(JSONObject(providerDetailsJson(interests = listOf("TRANSPORTATION", "MOVER"),
            more = more)), true)
        view.update(host, profile, HighlightsEditModel(profile.mHighlights, ExperienceEditMode.VIEW),
            LanguagesEditModel(profile.languagesSpoken, ExperienceEditMode.VIEW), mode, LanguageViewModel())
        return Triple(view, host, activity)
    }

    private fun texts(group: ViewGroup, id: Int) =
        (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test fun aFamilySeesTheBioHighlightsSideJobsAndLanguages() {
        val highlights = "[" + option("nonSmoker", "Non-smoker", true) + "," + option("ownCar", "Has a car", false) + "]"
        val languages = """{"id":"languagesSpoken","label":"Languages","type":"list",
            "value":[${option("english", "English", true)},${option("spanish", "Spanish", false)}]}"""
        val (view, _, _) = open(""","highlights":$highlights,"languagesSpoken":$languages""", BioView.Mode.VIEW)

        assertEquals("Kind", view.findViewById<TextView>(R.id.bioDescription).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.bioStatusLabelContainer).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bioEditIcon).visibility)
        assertEquals(listOf("Non-smoker"), texts(view.findViewById(R.id.bioAttributes), R.id.bioAttributeItem))
        assertEquals(listOf("Driving\n", "Packing/\nmoving"), texts(view.findViewById(R.id.sideJobsContainer), R.id.sideJobLabel))
        assertEquals(listOf("English"), texts(view.findViewById(R.id.languagesContainer), R.id.languageLabel))
    }

    @Test fun aBioTooShortShowsTheAppsMessageAndAGoodOneIsHandedOnPendingApproval() {
        val (view, host, activity) = open(""","bioApprovalStatus":"APPROVED"""", BioView.Mode.EDIT)
        val status = view.findViewById<TextView>(R.id.bioStatusLabel)
        assertEquals("Approved", status.text.toString())
        var saved: String? = null
        view.saveBioLiveData.observe(host.viewLifecycleOwner) { saved = it }

        view.findViewById<View>(R.id.bioEditIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = activity.supportFragmentManager.findFragmentByTag("BioPopover") as DialogFragment
        val sheet = popover.requireDialog()
        val field = sheet.findViewById<EditText>(R.id.bioEditText)
        field.setText("Too short")
        sheet.findViewById<View>(R.id.bioSaveCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val error = popover.childFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
        assertEquals(activity.getString(R.string.minimum_bio), error.message)
        assertNull(saved)

        val bio = "I have looked after children for three years. ".repeat(3)
        field.setText(bio)
        sheet.findViewById<View>(R.id.bioSaveCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(bio, saved)
        assertEquals("Pending approval", status.text.toString())
    }
}
