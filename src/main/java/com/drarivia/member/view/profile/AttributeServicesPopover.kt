/*
 * Shows a bottom sheet of selectable value chips with an "all" checkbox, and reports which values
 * were chosen. Toggling chips edits the caller's selectedValues list in place, and count tracks
 * how many chips are selected so the checkbox stays checked exactly when all of them are. Confirm
 * posts that list to resultLiveData, the close icon posts true to closeLiveData, and both then
 * dismiss. The fromUser flag stops checkbox changes made from code from rerunning the select-all
 * logic.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.SpacingConstants
import flow.FlowLayoutParams
import member.LayoutIds
import member.ViewIds
import org.apmem.tools.layouts.FlowLayout
import app.ui.resources.ColorIds as Colors
import ii.BottomSheetPopOver
import app.ui.resources.ColorIds as BrandColors
import ii.LiveDataEvent

internal class AttributeServicesPopover : BottomSheetPopOver {
    private var title: String? = null
    private lateinit var values: List<String>
    /**
     * This is the same list object the caller passed in, not a copy, so every toggle also changes
     * the caller's list.
     */
    private lateinit var selectedValues: MutableList<String>
    internal val resultLiveData = LiveDataEvent<List<String>>()
    /** Tells that the pop-over was closed by its close icon, without a pick. */
    internal val closeLiveData = LiveDataEvent<Boolean>()
    /**
     * Number of chips currently selected; when it equals values.size, every chip is picked.
     */
    private var count: Int = 0

    // Set while the checkbox is changed from code, so its listener doesn't reapply the selection
    private var fromUser: Boolean = false

    constructor() : super()

    constructor(title: String?, values: List<String>, selectedValues: MutableList<String>) : this() {
        this.title = title
        this.values = values
        this.selectedValues = selectedValues
    }

    /**
     * Rebuilds selectedValues from the chips themselves. It clears the list, then on checked marks
     * each chip selected with white text and adds its text; on unchecked it only resets the chips
     * to navy. With three chips, checking gives a list of three and count 3, and unchecking gives
     * an empty list and count 0.
     */
    private fun chooseAll(checked: Boolean, attributes: FlowLayout) {
        selectedValues.clear()
        if (checked) {
            for (i in 0 until attributes.childCount) {
                val attribute = attributes.getChildAt(i) as TextView
                attribute.isSelected = true
                context?.let {
                    attribute.setTextColor(ContextCompat.getColor(it, Colors.white))
                }
                selectedValues.add(attribute.text.toString())
            }
        } else {
            for (i in 0 until attributes.childCount) {
                val attribute = attributes.getChildAt(i) as TextView
                attribute.isSelected = false
                context?.let {
                    attribute.setTextColor(ContextCompat.getColor(it, BrandColors.brand_navy_900))
                }
            }
        }
        count = selectedValues.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The popover is not restored after recreation
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        super.onCreate(savedInstanceState)
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.attribute_services_popover, null)
    }

    override fun setupViews(view: View) {
        val title = view.findViewById<TextView>(ViewIds.title)
        val close = view.findViewById<ImageView>(ViewIds.attrCloseIcon)
        val attributes = view.findViewById<FlowLayout>(ViewIds.attributes)
        val confirm = view.findViewById<Button>(ViewIds.attrCTA)
        val allAttributesContainer = view.findViewById<RelativeLayout>(ViewIds.allServicesContainer)
        val allServicesCheckBox = view.findViewById<CheckBox>(ViewIds.allServicesCheckBox)

        title.text = this.title

        fun closePopover(view: View) {
            closeLiveData.value = true
            dismiss()
        }

        fun confirmSelection(view: View) {
            resultLiveData.value = selectedValues
            dismiss()
        }

        close.setOnClickListener(::closePopover)

        confirm.setOnClickListener(::confirmSelection)

        // Tapping the row flips the checkbox with fromUser set, so the checkbox listener skips its
        // own work and chooseAll runs here once.
        allAttributesContainer.setOnClickListener { view ->
            fromUser = true
            allServicesCheckBox.isChecked = !allServicesCheckBox.isChecked
            chooseAll(allServicesCheckBox.isChecked, attributes)
            fromUser = false
        }

        allServicesCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            allServicesCheckBox.isChecked = b
            // A direct tap on the checkbox arrives here with fromUser false, so it selects or
            // clears every chip.
            if (!fromUser) {
                chooseAll(allServicesCheckBox.isChecked, attributes)
            }
        }

        // Toggles one chip and keeps selectedValues and count in step. It then rechecks the
        // checkbox under fromUser so the other chips keep their state. With four values and three
        // selected, selecting the fourth makes count 4 and checks the box, while deselecting any
        // chip unchecks it.
        fun onItemClick(view: View) {
            val textView = view as TextView
            val value = textView.text.toString()
            if (textView.isSelected) {
                textView.isSelected = false
                context?.let {
                    textView.setTextColor(ContextCompat.getColor(it, BrandColors.brand_navy_900))
                }
                count--
                selectedValues.remove(value)
                fromUser = true
                allServicesCheckBox.isChecked = count == values.size
                fromUser = false
            } else {
                textView.isSelected = true
                context?.let {
                    textView.setTextColor(ContextCompat.getColor(it, Colors.white))
                }
                count++
                selectedValues.add(value)
                fromUser = true
                allServicesCheckBox.isChecked = count == values.size
                fromUser = false
            }
        }

        // count restarts from the chips built below; entries of selectedValues that match no value
        // stay in the list but are not counted.
        count = 0
        values.forEach {
            val servicesView =
                LayoutInflater.from(view.context).inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            servicesView.text = it
            servicesView.isSelected = selectedValues.contains(it)
            if (servicesView.isSelected) {
                context?.let {
                    servicesView.setTextColor(ContextCompat.getColor(it, Colors.white))
                }
                count++
            } else {
                context?.let {
                    servicesView.setTextColor(ContextCompat.getColor(it, BrandColors.brand_navy_900))
                }
            }
            servicesView.setOnClickListener(::onItemClick)
            attributes.addView(servicesView, FlowLayoutParams(WRAP_CONTENT).apply {
                topMargin = SpacingConstants.spacingMedium
                bottomMargin = 0
                leftMargin = 0
                rightMargin = SpacingConstants.spacingMedium
            })
        }
        // This runs with fromUser false. So when every value starts selected and the box was
        // unchecked, the change fires the listener, and chooseAll(true) rebuilds selectedValues in
        // chip order.
        allServicesCheckBox.isChecked = count == values.size
    }

}
