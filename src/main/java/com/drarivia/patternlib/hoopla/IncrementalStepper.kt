/*
 * Shows a whole number between two plus/minus buttons, with a singular or plural label and an
 * optional sub-label underneath. The constructor reads the bounds, starting value, labels and
 * label size from XML attributes. It then inflates the layout, collects the four required child
 * views into binding and draws the first state through updateViews. Button enabled states and
 * label text are computed only inside updateViews, so callers that change min, max, currentValue
 * or the labels must call it again. The one exception is labelSize, whose setter restyles the
 * label by itself once binding exists.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.logging2.FeatureFlagComponent
import app.ui.resources.ButtonSize
import app.ui.resources.ColorIds
import app.ui.resources.LayoutIds
import app.ui.resources.StepperClickListener
import app.ui.resources.StyleRes
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import app.util.compose.ComposeUtils

/**
 * IncrementalStepper is a spinner-style view to allow increase / decrease
 * behavior containing plus/minus buttons and a text label.
 * <p>
 * Use {@link #setOnValueChangeListener} to register for value
 * change events.
 */
class IncrementalStepper: RelativeLayout {

    /* Constants */

    companion object {
        /**
         * Fallback for min and max when the attributes are absent, so an unconfigured stepper has
         * min == max == 0 and both buttons start disabled.
         */
        private const val UNSET_VALUE = 0
    }

    /* Properties */

    var min = 0
    var max = 0
    var stepSize = 0
    /**
     * Read as is by updateViews; nothing here clamps it to min..max, so callers keep it in range
     * themselves.
     */
    var currentValue = 0
    var thresholdMin = 0
    var thresholdStepSize = 0
    @JvmField var valueChangeListener: ((Int) -> Unit)? = null
    var label: String = ""
    var pluralLabel: String = ""
    var subLabel: String = ""
    /**
     * Holds the inflated root and the minus button, plus button, label and sub-label views, and
     * every view update goes through it.
     */
    private lateinit var binding: FeatureFlagComponent
    var labelSize: ButtonSize = ButtonSize.NORMAL
        set(size) {
            field = size
            // Attribute parsing in the constructor assigns labelSize before binding is built, so
            // the setter must skip the view update then.
            if (::binding.isInitialized) {
                TextViewCompat.setTextAppearance(binding.label, if(size == ButtonSize.NORMAL) {
                    StyleRes.hoopla_headline_2
                } else {
                    StyleRes.hoopla_display_3
                })
            }
        }

    /* Initializers */

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Attributes are read only when both attrs and context are non-null; otherwise every
        // property keeps its field default.
        attrs?.let {
            context?.let {
                val typedArray = this.context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.IncrementalStepper
                )

                min = typedArray.getInt(
                    StyleableIds.IncrementalStepper_stepperMin,
                    UNSET_VALUE
                )
                max = typedArray.getInt(
                    StyleableIds.IncrementalStepper_stepperMax,
                    UNSET_VALUE
                )
                // Defaults to min, which is why min has to be read before this line.
                currentValue = typedArray.getInt(
                    StyleableIds.IncrementalStepper_stepperValue, min
                )
                label = typedArray.getString(StyleableIds.IncrementalStepper_stepperLabel) ?: ""
                subLabel = typedArray.getString(StyleableIds.IncrementalStepper_stepperSubLabel) ?: ""
                pluralLabel =  typedArray.getString(StyleableIds.IncrementalStepper_stepperLabelPlural) ?: ""
                // The attribute is used as an index into ButtonSize.values(): 0 picks the first
                // constant, and a value outside the array throws.
                labelSize = ButtonSize.values()[typedArray.getInt(StyleableIds.IncrementalStepper_labelSize, 0)]
                // The TypedArray is recycled only after every attribute has been read from it.
                typedArray.recycle()
            }
        }

        // Inflated with attachToRoot false and added by hand; the root is cast to ConstraintLayout
        // below, so the layout's root must be one.
        val layout = LayoutInflater.from(this.context).inflate(
            LayoutIds.hoopla_incremental_stepper,
            this,
            false
        )
        this.addView(layout)
        // Each child is found recursively, and a missing one throws with its resource name, so a
        // broken layout fails at construction.
        binding = FeatureFlagComponent(
            layout as ConstraintLayout,
            ComposeUtils.findViewByIdRecursive(ViewIds.minusButton, layout) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${layout.resources.getResourceName(
                        ViewIds.minusButton
                    )}"
                ),
            ComposeUtils.findViewByIdRecursive(ViewIds.plusButton, layout) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${layout.resources.getResourceName(
                        ViewIds.plusButton
                    )}"
                ),
            ComposeUtils.findViewByIdRecursive(ViewIds.stepperLabel, layout) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${layout.resources.getResourceName(
                        ViewIds.stepperLabel
                    )}"
                ),
            ComposeUtils.findViewByIdRecursive(ViewIds.stepperSubLabel, layout) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${layout.resources.getResourceName(
                        ViewIds.stepperSubLabel
                    )}"
                )
        )

        // Initialize button listeners
        binding.plusButton.setOnClickListener(StepperClickListener(this, 0))
        binding.minusButton.setOnClickListener(StepperClickListener(this, 1))

        // Applied here because the labelSize setter ran before binding existed and skipped the
        // styling.
        TextViewCompat.setTextAppearance(binding.label, if(labelSize == ButtonSize.NORMAL) StyleRes.hoopla_headline_2 else StyleRes.hoopla_display_3)
        updateViews()
    }

    /* Public Methods */

    /**
     * Set layout views states
     * <p>
     * Set enabled / disabled states for plus/minus buttons and set the textual
     * (value) label.
     */
    fun updateViews() {

        // With min 0, max 5 and currentValue 5, plus is disabled and minus is enabled; at 0 only
        // plus is enabled.
        binding.plusButton.isEnabled = currentValue < max
        binding.minusButton.isEnabled = currentValue > min

        var labelString = ""

        // If only one of label and pluralLabel is set, it serves both the singular and the plural
        // form.
        val singularText = if(label.isEmpty())  pluralLabel else label
        val pluralText = if(pluralLabel.isEmpty())  label else pluralLabel

        // With label "guest" and pluralLabel "guests", a value of 1 gives "1 guest" and 3 gives "3
        // guests".
        labelString = if(currentValue == 1) singularText else pluralText

        labelString = "$currentValue $labelString"

        //will change text color to grey when there is no value selected
        if (currentValue > 0) {
            binding.label.text = labelString
        } else {
            // For zero and below, only the digits are greyed: "0 guests" colors index 0 to 1, and
            // "-2 guests" colors index 0 to 2.
            val spanText = SpannableString(labelString)
            spanText.setSpan(ForegroundColorSpan(resources.getColor(ColorIds.care_grey_light)), 0, currentValue.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.label.text = spanText
        }
        binding.subLabel.text = subLabel
        // An empty or null sub-label is set to GONE so it takes no space in the layout.
        if (TextUtils.isEmpty(subLabel)) {
            binding.subLabel.visibility = View.GONE
        } else {
            binding.subLabel.visibility = View.VISIBLE
        }
    }

    fun setOnValueChangeListener(valueChangeListener: ((Int) -> Unit)?) {
        this.valueChangeListener = valueChangeListener
    }
}
