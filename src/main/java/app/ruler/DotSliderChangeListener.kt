package app.ruler

import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.google.android.material.slider.Slider

/**
 * The dot slider's change listener: its label shows the label at the slider's value (values are
 * the labels' indexes).
 */
class DotSliderChangeListener(private val dotSlider: CareDotSlider) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        dotSlider.label.text = dotSlider.labels[value.toInt()]
    }
}
