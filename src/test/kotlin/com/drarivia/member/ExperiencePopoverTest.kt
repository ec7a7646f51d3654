/*
 * Shows three experience popovers in turn in one bare FragmentActivity, with no backend. Each
 * one's result is read from mResultLiveData after its Save CTA is clicked, and view ids come from
 * ViewIds. Housekeeping toggles chips and sets years through the ruler's listener. Child care taps
 * an age chip and moves a dot slider. Tutoring is saved untouched.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.member.view.profile.ExperiencePopover
import com.drarivia.member.view.profile.HKExperiencePopover
import com.drarivia.member.view.profile.TutoringExperiencePopover
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import android.widget.TextView
import org.apmem.tools.layouts.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sh.ViewIds

/** A provider edits their experience: the years the ruler settles on and the tasks tapped come back on Save. */
@RunWith(HostRunner::class)
class ExperiencePopoverTest {
    @Test fun yearsAndTappedTasksComeBackOnSave() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The starting picks, so the Laundry chip is shown selected.
        val chosen = mutableListOf("Laundry")
        val housekeeping = HKExperiencePopover(3, listOf("Laundry", "Dishes", "Windows"), chosen)
        housekeeping.show(activity.supportFragmentManager, "hk")
        shadowOf(Looper.getMainLooper()).idle()
        val root = housekeeping.requireView()
        val chips = root.findViewById<FlowLayout>(ViewIds.attributes)
        assertTrue(chips.getChildAt(0).isSelected)
        chips.getChildAt(0).performClick()
        // Laundry was toggled off and Windows on, leaving only Windows in the result.
        chips.getChildAt(2).performClick()
        // Calls the ruler's listener directly instead of dragging, so 7 replaces the starting 3.
        root.findViewById<RulerSlider>(ViewIds.rulerSlider).valueChangedListener!!.updateAttribute(7)
        root.findViewById<View>(ViewIds.exprCTA).performClick()
        val result = housekeeping.mResultLiveData.value!!
        assertEquals(7, result.yearsOfExperience)
        assertEquals(listOf("Windows"), result.selectedValues)

        val childCare = ExperiencePopover(4, 2, listOf("Infants", "Toddlers"), mutableListOf())
        childCare.show(activity.supportFragmentManager, "childcare")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = childCare.requireView()
        val ages = sheet.findViewById<FlowLayout>(ViewIds.attributes)
        // The chip shows an age range, yet the result carries the "Toddlers" label it was built
        // from.
        assertEquals("1 - 3 yrs", (ages.getChildAt(1) as TextView).text.toString())
        ages.getChildAt(1).performClick()
        // Sets the inner slider's value directly.
        sheet.findViewById<CareDotSlider>(ViewIds.dotSliderMinimum).getSliderView().value = 3f
        sheet.findViewById<View>(ViewIds.exprCTA).performClick()
        val children = childCare.mResultLiveData.value!!
        // totalChildren is still the constructor's first argument, 4, even though the minimum
        // slider was set to 3.
        assertEquals(4, children.totalChildren)
        assertEquals(listOf("Toddlers"), children.selectedValues)

        val tutoring = TutoringExperiencePopover(2)
        tutoring.show(activity.supportFragmentManager, "tutoring")
        shadowOf(Looper.getMainLooper()).idle()
        tutoring.requireView().findViewById<View>(ViewIds.exprCTA).performClick()
        // Nothing was touched, so the years come back as the constructor's 2.
        assertEquals(2, tutoring.mResultLiveData.value!!.yearsOfExperience)
    }
}
