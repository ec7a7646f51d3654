/*
 * Test harness screen for dropdown and wheel selectors. onCreate only inflates and binds the
 * layout, and onResume fills the widgets. As a result, the header, dropdown adapter, wheel items,
 * wheel selection and touch listeners are rebuilt every time the activity returns to the
 * foreground. The binding field is the only state the two callbacks share.
 */
package com.drarivia.testharness.patternlib.selectors

import android.os.Bundle
import android.widget.TextView
import com.drarivia.patternlib.DropdownAdapter
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.patternlib.StyleResources
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui4.AdditionalSelectorsBinding
import app.ui.ids.DrawableRes2
import app.ui.ids.LayoutRes
import app.capture.TouchDispatcher
import app.capture.TouchFeedbackListener
import android.view.ViewGroup

class AdditionalSelectors : TestHarnessBaseActivity() {

    companion object {}

    /**
     * Set in onCreate and read in onResume, which works because Android always calls onCreate
     * before the first onResume.
     */
    lateinit var binding: AdditionalSelectorsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_additional_selectors, null, false)
        binding = AdditionalSelectorsBinding.bind(rootView)
        setContentView(rootView)
        title = "Additional Selectors"
    }

    override fun onResume() {
        super.onResume()
        //header
        val textStyle = StyleResources.pl_header_1_normal
        val colorResID = PatternLibColors.dropdown_selected_element_color
        val color = resources.getColor(colorResID)
        // A dollar sign before a digit is not a Kotlin string template, so this is literal text;
        // it matches the third dropdown entry.
        val headerVal = "$40"
        binding.dropDown.header.setLeftText(textStyle, headerVal)
        (binding.dropDown.header.leftView as TextView).setTextColor(color)
        val chevronDown = DrawableRes2.chevron_down_light
        binding.dropDown.header.setRightResource(chevronDown, StyleResources.NavigationItemImage_Small_DropDown)
        val rightView = binding.dropDown.header.rightView
        (rightView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
        binding.dropDown.arrowView = binding.dropDown.header.rightView

        //dropdown
        val dropdownList = arrayListOf("\$30", "\$35", "\$40", "\$45", "\$50")
        binding.dropDown.recyclerView.adapter = DropdownAdapter(binding.dropDown, dropdownList)

        //wheel view
        val list = arrayListOf("7:30 AM", "8:00 AM", "8:30 AM", "9:00 AM", "9:30 AM", "10:00 AM", "10:30 AM")
        binding.wheelView.itemOffset = 2
        binding.wheelView.setItems(list)
        // Resolves to index 3 of the list; a label missing from the list would give -1.
        val selectedIndex = list.indexOf("9:00 AM")
        binding.wheelView.setSeletion(selectedIndex)

        //touch listeners
        binding.scrollView.setOnTouchListener(TouchDispatcher(this, 4))
        binding.wheelView.setOnTouchListener(TouchFeedbackListener(12))
    }
}
