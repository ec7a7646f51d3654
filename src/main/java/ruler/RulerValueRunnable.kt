package ruler

import com.drarivia.patternlib.hoopla.slider.RulerSlider

/**
 * Retries a ruler slider's value once the view has been measured: kind 0 jumps to the value
 * (setValue), kind 1 animates to it (selectValue).
 */
class RulerValueRunnable(private val slider: RulerSlider, private val value: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) slider.setValue(value) else slider.selectValue(value)
    }
}
