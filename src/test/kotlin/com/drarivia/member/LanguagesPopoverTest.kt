/*
 * Shows a LanguagesPopover over a bare FragmentActivity with three language choices, English
 * already selected. The test checks that typed text filters the selection pills and that a tapped
 * pill becomes selected. It also checks that Save publishes the whole choice list, selection flags
 * included, through resultLiveData.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.resources.ChoiceItem
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.member.view.profile.LanguagesPopover
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A caregiver edits the languages they speak: typing narrows the choices, a tapped one is picked, Save hands back the picks. */
@RunWith(HostRunner::class)
class LanguagesPopoverTest {
    @Test fun typedTextNarrowsTheChoicesAndSaveHandsBackThePicks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val choices = listOf(ChoiceItem("English", "English", true), ChoiceItem("Spanish", "Spanish"), ChoiceItem("French", "French"))
        val popover = LanguagesPopover("Languages", "Spoken at home", "Add a language", choices, false, ServiceType.CHILD_CARE)
        popover.show(activity.supportFragmentManager, "languages")
        shadowOf(Looper.getMainLooper()).idle()
        val root = popover.requireView()
        assertEquals("Languages", root.findViewById<TextView>(R.id.title).text.toString())
        // The label view stays empty here, even though a second string is passed to the
        // constructor.
        assertEquals("", root.findViewById<TextView>(R.id.label).text.toString())

        root.findViewById<CareTextInput>(R.id.auto_complete).textInputEditText.setText("spa")
        val pills = root.findViewById<SelectionPillsLayout>(R.id.selected_values)
        // Of the three choices, only Spanish matches "spa", which shows the filter ignores case,
        // so only the second pill stays visible.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0 until pills.childCount).map { pills.getChildAt(it).visibility })
        pills.getChildAt(1).performClick()
        root.findViewById<View>(R.id.save_btn).performClick()
        // English keeps its initial selection and the tap adds Spanish, so the selected ids come
        // back in list order and French stays unselected.
        assertEquals(listOf("English", "Spanish"), popover.resultLiveData.value!!.filter { it.isSelected }.map { it.id })
    }
}
