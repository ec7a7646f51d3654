/*
 * Shows a bottom sheet with a ruler slider for years of tutoring experience and reports the chosen
 * value through mResultLiveData. The starting value comes from the constructor, or is 0 with the
 * no-argument one. Each slider change overwrites the yearsOfExperience field, and Save posts a
 * Result holding it without closing the sheet. Close dismisses the sheet, and both actions log
 * analytics under the tutoring service type.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.ruler.SliderListener as OnValueChangedListener
import sh.LayoutIds
import sh.ViewIds
import org.apmem.tools.layouts.FlowLayout
import ii.BottomSheetPopOver
import ii.LiveDataEvent

class TutoringExperiencePopover : BottomSheetPopOver {
    /**
     * The current slider value. It starts at the constructor argument, is updated by the slider
     * listener, and is read only by saveExperience.
     */
    private var yearsOfExperience = 0
    internal val mResultLiveData = LiveDataEvent<Result>()

    /**
     * Inner class, so it keeps a reference to the popover that built it. It carries a copy of the
     * value taken at save time.
     */
    inner class Result {
        var yearsOfExperience = 0
    }

    constructor() : super()

    constructor(yearsOfExperience: Int) : this() {
        this.yearsOfExperience = yearsOfExperience
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // Inflated without a parent, and the base class receives this view as the sheet's content.
        return layoutInflater.inflate(LayoutIds.tutoring_experience_popover, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whenever a saved state is present, the sheet asks to dismiss itself before the base
        // onCreate runs.
        savedInstanceState?.let {
            // Dismiss when recreated from a saved state
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        val rulerSlider = view.findViewById<RulerSlider>(ViewIds.rulerSlider)
        val closeButton = view.findViewById<ImageView>(ViewIds.exprCloseIcon)
        val attributes = view.findViewById<FlowLayout>(ViewIds.attributes)
        val cta = view.findViewById<Button>(ViewIds.exprCTA)
        closeButton.setOnClickListener { dismissOnClose(this, it) }
        cta.setOnClickListener { saveExperience(this, it) }
        // The initial value is pushed before the listener is attached, so this call cannot reach
        // the listener set below.
        rulerSlider.setValue(yearsOfExperience)
        rulerSlider.setOnValueChangedListener(object : OnValueChangedListener {
            override fun updateAttribute(progress: Int) {
                // Every slider move overwrites the field. Moving the slider and then closing
                // discards the value, because only Save posts it.
                yearsOfExperience = progress
            }
        })
    }

    companion object {
        /**
         * click listeners
         */
        private fun dismissOnClose(this_: TutoringExperiencePopover, view: View) {
            // Dismisses first, then logs an exit event with the "Icon"/"Exit" labels.
            this_.dismiss()
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Experience",
                ServiceType.TUTORING.trackingName(),
                "Icon",
                "Exit"
            )
        }

        private fun saveExperience(this_: TutoringExperiencePopover, view: View) {
            val mResult: Result = this_.Result()
            // Copies the slider value at the moment of the tap. Later slider moves do not change a
            // Result that has already been posted.
            mResult.yearsOfExperience = this_.yearsOfExperience
            // Set from the click listener on the main thread. The sheet stays open after saving.
            this_.mResultLiveData.value = mResult
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Experience",
                ServiceType.TUTORING.trackingName(),
                "Button",
                "Save"
            )
        }
    }
}
