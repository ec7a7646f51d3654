/*
 * Copies each animated float into the shared FloatRef and applies it as the dot view's X and Y
 * scale, so the dot grows or shrinks uniformly while the caller can read the latest value.
 */
package app.capture

import android.animation.ValueAnimator
import com.drarivia.common.media.hoopla.TakeVideoActivity
import kotlin.jvm.internal.Ref

class ImageScaleListener(
    private val currentSmallScaleValue: Ref.FloatRef,
    private val activity: TakeVideoActivity
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        currentSmallScaleValue.element = animation?.animatedValue as Float
        activity.binding.dot.scaleX = currentSmallScaleValue.element
        activity.binding.dot.scaleY = currentSmallScaleValue.element
    }

}
