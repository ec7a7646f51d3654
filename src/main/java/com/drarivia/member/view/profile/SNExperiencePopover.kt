/*
 * Presents a bottom sheet for editing years of experience plus a set of toggleable text chips,
 * logging its save and close taps under the special needs tracking name. The three-argument
 * constructor stores the starting slider value, the chip labels and a private copy of the
 * selection. setupViews binds the slider and each chip tap to those fields, so nothing leaves the
 * popover until Save builds a Result from them and posts it on mResultLiveData. The close icon
 * only dismisses and logs.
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

class SNExperiencePopover : BottomSheetPopOver {
    /**
     * Kept in step with the slider through its change listener; the caller sees it only in a saved
     * Result.
     */
    private var yearsOfExperience: Int = 0
    /**
     * One chip is inflated per label, in list order; only the three-argument constructor assigns
     * this.
     */
    private lateinit var values: List<String>
    /**
     * A private copy of the caller's list; toggles reach the caller only through the saved result.
     */
    private lateinit var selectedValues: MutableList<String>
    /**
     * Carries the saved values to the observer of mResultLiveData; as an inner class it also
     * references its popover.
     */
    inner class Result() {
        var yearsOfExperience: Int = 0
        var selectedValues: MutableList<String> = ArrayList()
    }

    constructor():super()
    constructor(yearsOfExperience: Int, values: List<String>, selectedValues: MutableList<String>):this(){
        this.yearsOfExperience = yearsOfExperience
        this.values = values
        this.selectedValues = ArrayList(selectedValues)
    }

    /**
     * Gets a new Result on every Save press; closing posts nothing.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()

    companion object {
        @JvmStatic
        private fun onAttributeClicked(itemView: TextView, snExperiencePopup: SNExperiencePopover, view: View?) {
            // The label text is what gets added to or removed from selectedValues. For example,
            // with selectedValues [X, Y], tapping selected chip X turns it navy and leaves [Y].
            // With no context the colour is skipped, but the selection still toggles.
            val value = itemView.text.toString()
            if (itemView.isSelected) {
                itemView.isSelected = false
                snExperiencePopup.context?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.brand_navy_900))
                }
                snExperiencePopup.selectedValues.remove(value)
            } else {
                itemView.isSelected = true
                snExperiencePopup.context?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.white))
                }
                snExperiencePopup.selectedValues.add(value)
            }
        }

        @JvmStatic
        private fun onSaveClicked(snExperiencePopup: SNExperiencePopover, view: View?) {
            // selectedValues is copied into the Result rather than shared, so later chip toggles
            // cannot alter a posted result; the popover stays open after saving.
            val result = snExperiencePopup.Result()
            result.yearsOfExperience = snExperiencePopup.yearsOfExperience
            result.selectedValues.clear()
            result.selectedValues.addAll(snExperiencePopup.selectedValues)
            snExperiencePopup.mResultLiveData.setValue(result)

            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.SPECIAL_NEEDS.trackingName(), "Button", "Save")
        }

        @JvmStatic
        private fun onCloseClicked(snExperiencePopup: SNExperiencePopover, view: View?) {
            // Dismissing without posting drops any slider or chip edits made since the popover
            // opened.
            snExperiencePopup.dismiss()

            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.SPECIAL_NEEDS.trackingName(), "Icon", "Exit")
        }
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.sn_experience_popover, null)
    }

    /**
     * The constructor arguments are not saved in the Bundle, so a popover restored from saved
     * state lacks values and selectedValues and is dismissed.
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
        // The slider shows the seeded value; Save returns that value if the slider never reports a
        // change.
        ruler.setValue(this.yearsOfExperience)
        ruler.setOnValueChangedListener(object : ValueChangedListener {
            override fun updateAttribute(newValue: Int) {
                this@SNExperiencePopover.yearsOfExperience = newValue
            }
        })
        for (value in this.values) {
            val itemView = LayoutInflater.from(view.context).inflate(LayoutIds.attribute_popover_item, null, false) as TextView
            itemView.text = value
            // Initial selection comes from the copied list; selected chips get white text, others
            // navy, matching the toggle handler.
            itemView.isSelected = selectedValues.contains(value)
            if (itemView.isSelected) {
                context?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.white))
                }
            } else {
                context?.let {
                    itemView.setTextColor(ContextCompat.getColor(it, ColorIds.brand_navy_900))
                }
            }
            itemView.setOnClickListener { onAttributeClicked(itemView, this, it) }
            val lp = flow.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            val sideMargin = app.ui.util.SpacingConstants.spacingMedium
            // Top and right margins only, so chips get space above them and on their right but
            // none on the left or below.
            lp.topMargin = sideMargin
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = sideMargin
            attributeLayout.addView(itemView, lp)
        }
    }
}
