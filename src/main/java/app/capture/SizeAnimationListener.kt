/*
 * Drives the dot's shrink phase during a recording pause: each frame scales the dot to the
 * animated value. When that value reaches endSize, the shared start and end refs are switched to
 * the grow range and a fresh animator from 0.5 to 1, driven by ImageScaleListener, is started. The
 * new animator is written into the shared ObjectRef, so the ref always holds whichever phase is
 * running.
 */
package app.capture

import android.animation.ValueAnimator
import com.drarivia.common.media.hoopla.TakeVideoActivity
import kotlin.jvm.internal.Ref

class SizeAnimationListener(
    private val activity: TakeVideoActivity,
    private val endSize: Ref.FloatRef,
    private val startSize: Ref.FloatRef,
    private val smallScaleAniListener: Ref.ObjectRef<ValueAnimator>
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // A fresh ref is made on every frame; only the one created on the final frame is handed to
        // ImageScaleListener, which then updates it during the grow phase.
        val currentSmallScaleValue = Ref.FloatRef()
        currentSmallScaleValue.element = animation?.animatedValue as Float
        activity.binding.dot.scaleX = currentSmallScaleValue.element
        activity.binding.dot.scaleY = currentSmallScaleValue.element
        // Once shrunk to the end size, grow back with a fresh animator
        if (currentSmallScaleValue.element == endSize.element) {
            // The exact float match holds because the last frame of ofFloat(1, 0.5) evaluates to 1
            // + 1 × (0.5 − 1) = 0.5.
            startSize.element = 0.5f
            endSize.element = 1f
            smallScaleAniListener.element =
                ValueAnimator.ofFloat(
                    startSize.element,
                    1f
                )
            smallScaleAniListener.element!!.duration = 1000
            smallScaleAniListener.element!!.addUpdateListener(
                ImageScaleListener(
                    currentSmallScaleValue,
                    activity
                )
            )
            smallScaleAniListener.element!!.start()
        }
    }

}
