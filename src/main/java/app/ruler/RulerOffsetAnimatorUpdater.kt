package app.ruler

import android.animation.ValueAnimator
import com.drarivia.patternlib.hoopla.slider.RulerSlider

class RulerOffsetAnimatorUpdater(
    private val slider: RulerSlider,
    private val startOffset: Float
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Moves the ruler back from its starting offset by the animated amount, then redraws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        slider.scrollOffset = startOffset - (animation.animatedValue as Float)

        // Keep the offset between the centre of the view and the far end of the ruler.
        if (slider.scrollOffset >= slider.viewWidth / 2)
            slider.scrollOffset = (slider.viewWidth / 2).toFloat()
        if (slider.scrollOffset <= slider.viewWidth / 2 - slider.rulerLength) {
            slider.scrollOffset = slider.viewWidth / 2 - slider.rulerLength.toFloat()
        }

        // The value is read only after clamping, so it never falls outside the ruler.
        slider.updateValue()
        slider.drawFrame()
    }
}
