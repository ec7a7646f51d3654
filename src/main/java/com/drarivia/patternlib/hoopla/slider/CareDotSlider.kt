package com.drarivia.patternlib.hoopla.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ruler.AccountJobTask
import app.ruler.DotSliderChangeListener
import app.ui.resources.ColorIds
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds

/**
 * CareDotSlider is a custom view that combines a Slider and a TextView label
 * which shows the currently selected value.
 * CareDotSlider supports 3 types, each with its own slider layout :
 * -MINIMUM
 * -MAXIMUM
 * -VALUE
 */
class CareDotSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_INT = 0
    }

    val label: TextView
    private val slider: Slider
    /** The slider under the label (getSliderView() in call form). */
    val sliderView: Slider
        @JvmName("sliderView") get() = slider
    private var selectedPosition = 0f
    val labels = ArrayList<String>()
    private val positions = ArrayList<Float>()
    private val sliderListener: DotSliderChangeListener = DotSliderChangeListener(this)

    /**
     * Each label gets position equal to its index, so a slider value maps straight back to a
     * label. Example: ["1","2","3"] with "2" selected gives positions [0,1,2], value 1 and label
     * text "2". values must not be empty, since labels[0] is always read.
     */
    fun setItems(selected: String, values: ArrayList<String>) {
        labels.clear()
        labels.addAll(values)
        positions.clear()
        var number = 0f
        selectedPosition = 0f
        labels.forEach { label: String ->
            positions.add(number)
            // No break: with duplicate labels the last match wins. If selected is absent, the
            // position stays 0.
            if (label == selected) {
                selectedPosition = number
            }
            number++
        }
        // The slider keeps one value (the real single-thumb slider), set below once the range is.
        slider.setValueFrom(0f)
        // Range is 0..n-1; one item gives a range of 0..0.
        slider.setValueTo((positions.size - 1).toFloat())
        slider.setValue(selectedPosition)
        label.text = labels[selectedPosition.toInt()]
    }

    fun getSliderView(): Slider {
        return slider
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is attached only while the view is in a window, and is removed before super
        // detaches.
        slider.addOnChangeListener(sliderListener)
    }

    public override fun onDetachedFromWindow() {
        slider.removeOnChangeListener(sliderListener)
        super.onDetachedFromWindow()
    }

    init {
        orientation = VERTICAL

        // Get attributes from XML with default value
        val styledAttr = context.obtainStyledAttributes(
            attrs,
            StyleableIds.CareDotSlider
        )
        val id = styledAttr.getInt(StyleableIds.CareDotSlider_sliderInputType, DEFAULT_INT)
        // An out-of-range attribute value throws here. A missing attribute falls back to 0, the
        // first declared constant.
        val sliderType = AccountJobTask.values()[id]
        val thumbStrokeWidth = styledAttr.getDimension(
            StyleableIds.CareDotSlider_thumbStrokeWidth,
            0f
        )
        val thumbStrokeColor = styledAttr.getColor(StyleableIds.CareDotSlider_thumbStrokeColor, 0)
        styledAttr.recycle()

        // Add appropriate Slider type with dynamic Label to view hierarchy
        label = LayoutInflater.from(context).inflate(
            LayoutIds.care_dot_slider_label,
            null, false
        ) as TextView
        addView(label)
        // This must cover every constant, because slider is a val assigned only here.
        when (sliderType){
            AccountJobTask.MINIMUM -> {
                label.setTextColor(ContextCompat.getColor(context, ColorIds.brand_navy_600))
                slider = LayoutInflater.from(context).inflate(
                    LayoutIds.care_dot_slider_minimum,
                    null, false
                ) as Slider
            }
            AccountJobTask.MAXIMUM -> {
                label.setTextColor(ContextCompat.getColor(context, ColorIds.brand_navy_600))
                slider = LayoutInflater.from(context).inflate(
                    LayoutIds.care_dot_slider_maximum,
                    null, false
                ) as Slider
            }
            AccountJobTask.VALUE -> {
                label.setTextColor(ContextCompat.getColor(context, ColorIds.brand_navy_600))
                slider = LayoutInflater.from(context).inflate(
                    LayoutIds.care_dot_slider_value,
                    null, false
                ) as Slider
            }
        }

        addView(slider)

        // If both the attributes are specified, then update thumb with them
        if (thumbStrokeWidth > 0 && thumbStrokeColor != 0) {
            slider.thumbStrokeWidth = thumbStrokeWidth
            slider.thumbStrokeColor = ColorStateList.valueOf(thumbStrokeColor)
        }
    }

    /** setItems with the labels first: the slider's labels, on the one selected. */
    fun setLabels(values: ArrayList<String>, selected: String) = setItems(selected, values)

    /** The slider's labels, on the one selected (the job search filters' order). */
    fun setLabels(selected: String, values: List<String>) = setItems(selected, ArrayList(values))
}
