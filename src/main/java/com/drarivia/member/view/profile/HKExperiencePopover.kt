/*
 * Shows a bottom sheet for editing housekeeping experience: years on a ruler slider and a set of
 * attribute values as toggle chips. The three-argument constructor fills the working fields.
 * setupViews seeds the controls from them and writes every change back. onSaveClick copies the
 * fields into a Result posted on mResultLiveData. Chips display each value verbatim, so the chip
 * text itself is what gets added or removed. Closing dismisses without posting anything.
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
import app.ui.resources.ColorIds as BrandColors
import ii.LiveDataEvent
import org.apmem.tools.layouts.FlowLayout
import sh.LayoutIds
import sh.ViewIds
import app.ui.resources.ColorIds as ColorRes
import flow.FlowLayoutParams as MarginParams
import app.ui.util.SpacingConstants as Spacing

class HKExperiencePopover : BottomSheetPopOver {
    /**
     * Unlike the child-care popover, no value hides the ruler; it is always shown and seeded from
     * this field.
     */
    private var yearsOfExperience = 0
    /**
     * One chip per entry, in list order; like selectedValues, it is set only by the three-argument
     * constructor.
     */
    private lateinit var values: List<String>
    /**
     * A copy of the caller's list, so chip taps add to or remove from this copy only.
     */
    private lateinit var selectedValues: MutableList<String>
    /**
     * A new Result is posted here on each save; observers are how the choices reach the caller.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()

    constructor() : super() {}
    constructor(
        yearsOfExperience: Int,
        values: List<String>,
        selectedValues: MutableList<String>
    ) : this() {
        this.yearsOfExperience = yearsOfExperience
        this.values = values
        this.selectedValues = selectedValues.toMutableList()
    }

    /*
     * a popover restored from saved state is dismissed
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated instance has none of its constructor values, so it is dismissed before
        // super.onCreate runs.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.hk_experience_popover, null)
    }

    /* Bind the slider, the close and save listeners and the attribute chips */
    override fun setupViews(view: View) {

        //header views
        val rulerSlider = view.findViewById<RulerSlider>(ViewIds.rulerSlider)
        val close = view.findViewById<ImageView>(ViewIds.exprCloseIcon)

        //attributes list
        val attributes = view.findViewById<FlowLayout>(ViewIds.attributes)

        val crtaExpCta = view.findViewById<Button>(ViewIds.exprCTA)

        close.setOnClickListener(View.OnClickListener {
            onCloseClick()
        })
        crtaExpCta.setOnClickListener(View.OnClickListener {
            onSaveClick()
        })

        /* ruler slider */
        rulerSlider.setValue(yearsOfExperience)
        // Every ruler move overwrites yearsOfExperience, which onSaveClick reads.
        rulerSlider.setOnValueChangedListener { value -> yearsOfExperience = value }

        for (selectedValue in values) {
            val listItem = LayoutInflater.from(view.context).inflate(
                LayoutIds.attribute_popover_item, null, false
            ) as TextView
            listItem.text = selectedValue
            // Selection is matched by exact string equality against the local copy.
            listItem.isSelected = selectedValues.contains(selectedValue)
            if (listItem.isSelected) {
                // Colour is resolved and applied only while a context is attached: white when
                // selected, navy otherwise.
                context?.let { ContextCompat.getColor(it, ColorRes.white) }?.let {
                    listItem.setTextColor(
                        it
                    )
                }
            } else {
                context?.let { ContextCompat.getColor(it, BrandColors.brand_navy_900) }?.let {
                    listItem.setTextColor(
                        it
                    )
                }
            }
            // A tap flips the chip's selected state and colour and edits the copy using the chip
            // text; for example a chip reading X adds X on the first tap and removes it on the
            // second.
            listItem.setOnClickListener(View.OnClickListener {
                val selectedItemView = listItem
                    if (listItem.isSelected) {
                        selectedItemView.isSelected = false
                        context?.let {
                            ContextCompat.getColor(
                                it,
                                BrandColors.brand_navy_900
                            )
                        }?.let {
                            selectedItemView.setTextColor(
                                it
                            )
                        }
                        selectedValues.remove(selectedItemView.text.toString())
                    } else {
                        selectedItemView.isSelected = true
                        context?.let { ContextCompat.getColor(it, ColorRes.white) }?.let {
                            selectedItemView.setTextColor(
                                it
                            )
                        }
                        selectedValues.add(selectedItemView.text.toString())
                    }
                }
            )
            val margins = MarginParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Top and right spacing separate each chip from the row above and from the next chip.
            margins.setMargins(0, Spacing.spacingMedium, Spacing.spacingMedium, 0)
            attributes.addView(listItem, margins)
        }
    }

    private fun onCloseClick() {
        // Closes without a result, so chip toggles made in the copy are discarded.
        dismiss()
        AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.HOUSEKEEPING.trackingName(), "Icon", "Exit")
    }

    /*
     * publishes the current choices through mResultLiveData; the popover stays open
     */
    private fun onSaveClick() {
        // A fresh Result with its own list, so chip taps after a save do not alter what observers
        // already received.
        val result = Result()
        result.yearsOfExperience = yearsOfExperience
        result.selectedValues.clear()
        result.selectedValues.addAll(selectedValues)
        mResultLiveData.value = result
        AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.HOUSEKEEPING.trackingName(), "Button", "Save")
    }

    /**
     * The choices made in the popover, delivered through mResultLiveData
     */
    inner class Result {
        /**
         * Reports only years and the selected values; there is no children count in this popover.
         */
        var yearsOfExperience = 0
        var selectedValues: MutableList<String> = java.util.ArrayList()
    }
}
