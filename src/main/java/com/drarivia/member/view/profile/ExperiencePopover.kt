/*
 * Shows a bottom sheet for editing child-care experience: years on a ruler slider, a number of
 * children on a dot slider, and age groups as toggle chips. The four-argument constructor fills
 * the working fields. setupViews seeds the controls from those fields and routes every change back
 * into them. onSaveClick then copies the fields into a Result posted on mResultLiveData. Chips
 * display age-range labels while the fields hold the underlying values, so getCaringForLabel and
 * getCaringForValue translate between them in each direction.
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
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.patternlib.hoopla.slider.Slider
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
import java.util.Locale

class ExperiencePopover : BottomSheetPopOver {
    /**
     * Int.MIN_VALUE means "not given" and hides the ruler slider in setupViews; any other value is
     * shown and then follows the ruler.
     */
    private var yearsOfExperience = 0

    /*
    * Based on the value given, map to the actual children representation
    */
    private val mValues: ArrayList<String> = arrayListOf(
            "1 child", "2 children",
            "3 children", "4+ children"
    )
    /**
     * 0 and 1 both show as "1 child"; the field changes only when the dot slider moves.
     */
    private var totalChildren = 0
    /**
     * Set only by the four-argument constructor; the no-argument constructor leaves this and
     * selectedValues uninitialised, so reading them on such an instance throws.
     */
    private lateinit var values: List<String>
    /**
     * A copy of the caller's list, so chip taps change only this copy before any save.
     */
    private lateinit var selectedValues: MutableList<String>
    /**
     * A single listener instance, registered in setupViews on the material slider inside the dot
     * slider.
     */
    private val mMinOnChangeListener: com.google.android.material.slider.Slider.OnChangeListener = SliderOnChangeListener()
    /**
     * Observers of this event are the only way the choices leave the popover.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()

    constructor() : super() {}
    constructor(
        yearsOfExperience: Int,
        totalChildren: Int,
        values: List<String>,
        selectedValues: MutableList<String>
    ) : this() {
        this.yearsOfExperience = yearsOfExperience
        this.totalChildren = totalChildren
        this.values = values
        this.selectedValues = selectedValues.toMutableList()
    }

    /**
     * Maps a stored value to its chip label, ignoring case; for example "Infants" or "INFANTS"
     * gives "0 - 11 mos", and unknown values are shown unchanged.
     */
    private fun getCaringForLabel(experience: String): String {
        val childAge: String
        when (experience.lowercase(Locale.getDefault())) {
            "infants" -> childAge = "0 - 11 mos"
            "toddlers" -> childAge = "1 - 3 yrs"
            "early school age" -> childAge = "4 - 5 yrs"
            "school age" -> childAge = "6 - 11 yrs"
            "pre teens and teenagers" -> childAge = "12+ yrs"
            else -> childAge = experience
        }
        return childAge
    }

    /**
     * Inverse of getCaringForLabel, used by chip taps: "0 - 11 mos" gives "Infants". It returns
     * these fixed spellings, so a tap edits the caller's entry only when values uses the same
     * spelling; any other text passes through unchanged.
     */
    private fun getCaringForValue(experience: String): String {
        val childAge: String
        when (experience.lowercase(Locale.getDefault())) {
            "0 - 11 mos" -> childAge = "Infants"
            "1 - 3 yrs" -> childAge = "Toddlers"
            "4 - 5 yrs" -> childAge = "Early school age"
            "6 - 11 yrs" -> childAge = "School age"
            "12+ yrs" -> childAge = "Pre teens and teenagers"
            else -> childAge = experience
        }
        return childAge
    }

    /*
     * a popover restored from saved state is dismissed
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dismissal is requested before super.onCreate, so an instance recreated by the system,
        // which has none of its constructor values, is closed instead of shown.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.experience_popover, null)
    }

    /* Bind the sliders, the close and save listeners and the attribute chips */
    override fun setupViews(view: View) {

        //header views
        val rulerSlider = view.findViewById<RulerSlider>(ViewIds.rulerSlider)
        val dotSlider = view.findViewById<CareDotSlider>(ViewIds.dotSliderMinimum)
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

        /* ruler slider, hidden when no years of experience are given */
        if (yearsOfExperience == Int.MIN_VALUE) {
            view.findViewById<TextView>(ViewIds.rulerSliderHeader).visibility = View.GONE
            rulerSlider.visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.rulerSliderHeader).visibility = View.VISIBLE
            rulerSlider.visibility = View.VISIBLE
            // Seeds the ruler with the given years; later ruler moves overwrite the field that
            // onSaveClick reads.
            rulerSlider.setValue(yearsOfExperience)
            rulerSlider.setOnValueChangedListener { value ->
                yearsOfExperience = value
            }
        }

        /* dot slider  */
        val valueSelected: String
        // Picks the initial dot; for example totalChildren 0 or 1 shows "1 child", 3 shows "3
        // children" and 5 shows "4+ children".
        valueSelected = when (totalChildren) {
            0, 1 -> "1 child"
            2 -> "2 children"
            3 -> "3 children"
            else -> "4+ children"
        }
        dotSlider.setItems(valueSelected, mValues)
        dotSlider.getSliderView().addOnChangeListener(mMinOnChangeListener)

        /* one chip per value, shown with its age-range label; selection is stored as the value */
        for (selectedValue in values) {
            val listItem = LayoutInflater.from(view.context).inflate(
                LayoutIds.attribute_popover_item, null, false
            ) as TextView
            // The chip shows the label, while its selected state is tested against the raw value.
            listItem.text = getCaringForLabel(selectedValue)
            listItem.isSelected = selectedValues.contains(selectedValue)
            if (listItem.isSelected) {
                // Text colour is applied only while a context is attached: white for a selected
                // chip, navy for an unselected one.
                context?.let {
                    listItem.setTextColor(ContextCompat.getColor(it, ColorRes.white))
                }
            } else {
                context?.let {
                    listItem.setTextColor((ContextCompat.getColor(it, BrandColors.brand_navy_900)))
                }
            }
            // A tap flips the selected state and colour, then converts the label back with
            // getCaringForValue to edit the local copy; for example tapping "1 - 3 yrs" adds or
            // removes "Toddlers".
            listItem.setOnClickListener(View.OnClickListener {
                val selectedItemView = listItem
                    if (listItem.isSelected) {
                        selectedItemView.isSelected = false
                        context?.let {
                            selectedItemView.setTextColor(
                                ContextCompat.getColor(it, BrandColors.brand_navy_900)
                            )
                        }
                        selectedValues.remove(getCaringForValue(selectedItemView.text.toString()))
                    } else {
                        selectedItemView.isSelected = true
                        context?.let {
                            selectedItemView.setTextColor(
                                ContextCompat.getColor(it, ColorRes.white)
                            )
                        }
                        selectedValues.add(getCaringForValue(selectedItemView.text.toString()))
                    }
                }
            )
            val margins = MarginParams(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Top and right spacing only, separating each chip from the row above and from the
            // next chip.
            margins.setMargins(0, Spacing.spacingMedium, Spacing.spacingMedium, 0)
            attributes.addView(listItem, margins)
        }
    }

    private fun onCloseClick() {
        // Dismisses without publishing, so chip changes made in the local copy of
        // selectedValues are discarded.
        dismiss()
        AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.CHILD_CARE.trackingName(), "Icon", "Exit")
    }

    /*
     * publishes the current choices through mResultLiveData; the popover stays open
     */
    private fun onSaveClick() {
        // A new Result with its own copied list is built on each save, so chip taps after a save
        // do not change a Result already delivered.
        val result = Result()
        result.yearsOfExperience = yearsOfExperience
        result.totalChildren = totalChildren
        result.selectedValues.clear()
        result.selectedValues.addAll(selectedValues)
        // Assigning the value delivers this snapshot to observers of the event.
        mResultLiveData.value = result
        AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Experience", ServiceType.CHILD_CARE.trackingName(), "Button", "Save")
    }

    inner class SliderOnChangeListener : com.google.android.material.slider.Slider.OnChangeListener {
        override fun onValueChange(slider: com.google.android.material.slider.Slider, value: Float, fromUser: Boolean) {
            // Adds one to the slider value, so 0.0 becomes 1 child and 3.0 becomes 4; any fraction
            // is truncated.
            totalChildren = value.toInt() + 1
        }
    }

    /**
     * The choices made in the popover, delivered through mResultLiveData
     */
    inner class Result {
        /**
         * Keeps the constructor's count when the dot slider was never moved, since only the
         * listener changes the popover's field.
         */
        var totalChildren = 0
        var yearsOfExperience = 0
        var selectedValues: MutableList<String> = java.util.ArrayList()
    }
}
