package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.drarivia.patternlib.hoopla.slider.RulerSlider

/**
 * End of a ruler slider's fling (kind 5): the ruler settles on the value the fling snapped to and
 * tells its listener.
 */
class SliderAnimatorListener(private val slider: RulerSlider, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 5) slider.animateToValue(slider.value, true)
    }
}
