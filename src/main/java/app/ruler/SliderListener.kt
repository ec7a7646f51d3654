package app.ruler

/**
 * The ruler slider's value listener: told the value under the centre line once a drag, tap or
 * fling settles (RulerSlider.setOnValueChangedListener).
 */
fun interface SliderListener {
    fun updateAttribute(value: Int)
}
