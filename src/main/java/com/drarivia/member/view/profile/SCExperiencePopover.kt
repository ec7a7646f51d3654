/*
 * Shows a bottom-sheet editor for years of experience and a set of selectable text chips, and logs
 * close and save taps under the senior care tracking name. The three-argument constructor seeds
 * the slider value, the chip labels and a private selection list. setupViews wires the slider and
 * chip taps to those fields, so edits stay inside the popover. Pressing Save copies the current
 * fields into a Result and posts it on mResultLiveData, while the close icon dismisses without
 * posting anything.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.sdk.caremodules.provider.ServiceType
import ii.BottomSheetPopOver
import app.ui.resources.ColorIds
import ii.LiveDataEvent
import app.ruler.SliderListener as ValueChangedListener
import org.apmem.tools.layouts.FlowLayout
import sh.LayoutIds
import sh.ViewIds

class SCExperiencePopover : BottomSheetPopOver {
    /**
     * Mirrors the slider: seeded by the constructor, overwritten on every slider change, and read
     * only when Save is pressed.
     */
    private var yearsOfExperience: Int = 0
    /**
     * This is a copy of the caller's list, so chip toggles reach the caller only through the
     * result posted when Save is pressed.
     */
    private lateinit var selectedValues: MutableList<String>
    /**
     * Chip labels, one chip per entry in this order; set only by the three-argument constructor.
     */
    private lateinit var values: List<String>
    /**
     * Snapshot handed to whoever observes mResultLiveData; being inner, each instance also keeps a
     * reference to the popover that built it.
     */
    inner class Result() {
        var yearsOfExperience: Int = 0
        var selectedValues: MutableList<String> = ArrayList()
    }

    constructor(yearsOfExperience: Int, values: List<String>, selectedValues: MutableList<String>):this() {
        this.yearsOfExperience = yearsOfExperience
        this.values = values
        this.selectedValues = ArrayList(selectedValues)
    }
    constructor():super()

    /**
     * Receives one Result per Save press, so pressing Save twice posts two results.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()

    companion object {

        @JvmStatic
        private fun onCloseClicked(scExperiencePopup: SCExperiencePopover, view: View?) {
            // Closing posts no Result, so slider moves and chip toggles made since opening are
            // discarded.
            scExperiencePopup.dismiss()
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.SENIOR_CARE.trackingName(), "Icon", "Exit")
        }

        @JvmStatic
        private fun onSaveClicked(scExperiencePopup: SCExperiencePopover, view: View?) {
            // The selection is copied again into the Result, so toggles made after Save cannot
            // change a result already posted; Save itself does not dismiss the popover.
            val result = scExperiencePopup.Result()
            result.yearsOfExperience = scExperiencePopup.yearsOfExperience
            result.selectedValues.clear()
            result.selectedValues.addAll(scExperiencePopup.selectedValues)
            scExperiencePopup.mResultLiveData.setValue(result)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.SENIOR_CARE.trackingName(), "Button", "Save")
        }

        @JvmStatic
        private fun onAttributeClicked(itemView: TextView, scExperiencePopup: SCExperiencePopover, view: View?) {
            // The chip's label is its key in selectedValues. For example, with selectedValues [B],
            // tapping chip A turns it white and makes the list [B, A], and tapping A again makes
            // it [B]. If the context is gone the colour is left unchanged, but the selected state
            // and the list still change.
            val value = itemView.getText().toString()
            if (itemView.isSelected()) {
                itemView.setSelected(false)
                scExperiencePopup.getContext()?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.brand_navy_900))
                }
                scExperiencePopup.selectedValues.remove(value)
            } else {
                itemView.setSelected(true)
                scExperiencePopup.getContext()?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.white))
                }
                scExperiencePopup.selectedValues.add(value)
            }
        }
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.sc_experience_popover, null)
    }

    /**
     * values and selectedValues are set only by the three-argument constructor and are never
     * written to the Bundle, so an instance rebuilt from saved state has nothing to show and is
     * dismissed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dismiss when recreated from saved state
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        val ruler = view.findViewById<RulerSlider>(ViewIds.rulerSlider)
        val closeIcon = view.findViewById<ImageView>(ViewIds.exprCloseIcon)
        val attributeLayout = view.findViewById<FlowLayout>(ViewIds.attributes)
        val ctaButton = view.findViewById<Button>(ViewIds.exprCTA)
        closeIcon.setOnClickListener { onCloseClicked(this, it) }
        ctaButton.setOnClickListener { onSaveClicked(this, it) }
        // The slider starts at the seeded value; if it never reports a change, Save returns that
        // value unchanged.
        ruler.setValue(this.yearsOfExperience)
        ruler.setOnValueChangedListener(object : ValueChangedListener {
            override fun updateAttribute(newValue: Int) {
                this@SCExperiencePopover.yearsOfExperience = newValue
            }
        })
        for (value in this.values) {
            val itemView = LayoutInflater.from(view.getContext()).inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            itemView.setText(value)
            // A chip starts selected when its label is in the copied selection; selected chips get
            // white text and the rest navy, the same pairing onAttributeClicked uses.
            itemView.setSelected(selectedValues.contains(value))
            if (itemView.isSelected()) {
                getContext()?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.white))
                }
            } else {
                getContext()?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.brand_navy_900))
                }
            }
            itemView.setOnClickListener { onAttributeClicked(itemView, this, it) }
            val lp = flow.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            val sideMargin = app.ui.util.SpacingConstants.spacingMedium
            // Only top and right margins are set, leaving a gap above each chip and to its right
            // but none on its left or below.
            lp.topMargin = sideMargin
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = sideMargin
            attributeLayout.addView(itemView, lp)
        }
    }
}
