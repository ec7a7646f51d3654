package app.ruler

import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.google.android.material.slider.Slider

/**
 * Listener of the pattern library's sliders. RulerSlider tells it each new whole value through
 * updateAttribute (AttributeSliderListener writes it to the attribute page); CareDotSlider builds
 * one with SliderListener(this) and adds it to its Material slider, where each value change
 * updates the slider's label.
 */
interface SliderListener : Slider.OnChangeListener {
    fun updateAttribute(value: Int) {
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
    }

    companion object {
        /** The CareDotSlider's listener: the label shows the item at the slider's new position. */
        operator fun invoke(view: CareDotSlider): SliderListener = object : SliderListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                view.updateLabel(value)
            }
        }
    }
}
