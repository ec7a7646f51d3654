package app.ruler

/**
 * Told each value a pattern-library slider moves to (Slider.listeners).
 */
interface SliderListener2 {
    fun onSliderValueChanged(slider: Any, value: Float)
}
