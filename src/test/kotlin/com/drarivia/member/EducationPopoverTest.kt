package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.EducationPopover
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.apmem.tools.layouts.FlowLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sh.ViewIds

/** A provider edits their education: a "Some ..." level offers currently-attending, another clears it; Save hands the profile back. */
@RunWith(HostRunner::class)
class EducationPopoverTest {
    private val details = providerDetailsJson(more = ""","education":{"schoolName":{"value":"State U"},
        "currentlyAttending":{"value":true},"educationLevel":{"type":"string","value":"Some college"}}""")

    @Test fun levelsAttendingAndDetailsAreSaved() {
        val profile = ProviderProfile(JSONObject(details), false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popover = EducationPopover(profile)
        popover.show(activity.supportFragmentManager, "education")
        shadowOf(Looper.getMainLooper()).idle()
        val root = popover.requireView()
        val attending = root.findViewById<View>(ViewIds.attendingContainer)
        assertEquals(View.VISIBLE, attending.visibility)
        assertEquals("State U", root.findViewById<CareTextInput>(ViewIds.moreDetails).textInputEditText.text.toString())

        root.findViewById<CareTextInput>(ViewIds.educationLevel).textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val levels = root.findViewById<FlowLayout>(ViewIds.educationLevels)
        assertEquals(View.VISIBLE, levels.visibility)
        levels.getChildAt(3).performClick() // College degree
        assertEquals(View.GONE, attending.visibility)
        assertFalse(profile.mCurrentlyAttending)
        levels.getChildAt(4).performClick() // Some grad school
        assertEquals(View.VISIBLE, attending.visibility)
        root.findViewById<CheckBox>(ViewIds.attendingCheckBox).performClick()

        root.findViewById<CareTextInput>(ViewIds.moreDetails).textInputEditText.setText("Night classes")
        root.findViewById<View>(ViewIds.educationCTA).performClick()
        val saved = popover.resultLiveData.value!!
        assertSame(profile, saved)
        assertEquals("Some grad school", saved.mHighestSchoolLevel)
        assertEquals(true, saved.mCurrentlyAttending)
        assertEquals("Night classes", saved.mEducationDetails)
    }
}
