/*
 * Drives a slider from an animator: each frame sets its scroll offset, recomputes its value and
 * redraws it.
 */
package app.ruler

import android.animation.ValueAnimator
import com.drarivia.patternlib.hoopla.slider.RulerSlider

class RulerValueAnimatorUpdater(private val slider: RulerSlider, private val fromListener: Boolean) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        slider.scrollOffset = animation.animatedValue as Float

        slider.updateValue()
        slider.valueChangedListener?.let {
            // The listener is notified only when fromListener is set.
            if (fromListener)
                it.updateAttribute(slider.value)
        }
        slider.drawFrame()
    }
}
