/*
 * An animator update listener that drives one of two kinds of view, chosen by kind. Kind 0 feeds
 * each animated value into a StepProgressBar's remaining width and invalidates it. Any other kind
 * scrolls a RulerSlider, recomputes its value, passes that value to its listener and redraws it.
 */
package app.ui.resources

import android.animation.ValueAnimator
import android.view.View
import app.attributes.AttributeSliderListener
import app.ruler.SliderListener
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.patternlib.hoopla.slider.RulerSlider

class AnimatorUpdateHandler(private val kind: Int, private val target: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val bar = target as StepProgressBar
                var i = StepProgressBar.defaultValue

                // The animator must produce Float values, and target must match kind, or these
                // casts throw.
                bar.remainingWidth = animation.animatedValue as Float
                bar.invalidate()
            }
            else -> {
                val slider = target as RulerSlider
                var zeroValue = RulerSlider.ZERO_VALUE
                slider.scrollOffset = animation.animatedValue as Float
                // The slider's value is recomputed from the new offset before the listener reads
                // slider.value, and drawFrame comes last.
                slider.updateValue()
                val listener: SliderListener? = slider.valueChangedListener
                // Only an AttributeSliderListener is expected here, and any other SliderListener
                // makes the cast throw.
                if (listener != null) {
                    val value = slider.value
                    (listener as AttributeSliderListener).updateAttribute(value)
                }
                slider.drawFrame()
            }
        }
    }
}
