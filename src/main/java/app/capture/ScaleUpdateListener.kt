/*
 * Scales the video record button uniformly to each animated float; TouchDispatcher passes type 0
 * for the 1 to 1.5 growth on press and type 1 for the 1.5 to 1 shrink on release.
 */
package app.capture

import android.animation.ValueAnimator
import com.drarivia.common.media.hoopla.TakeVideoActivity

class ScaleUpdateListener(private val activity: TakeVideoActivity, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (type) {
            // Both branches set the same scale, so the type only records which animator drives the
            // listener and does not change the result.
            0 -> {
                val currentScaleValue = animation?.animatedValue as Float
                activity.binding.videoRecordButton.scaleX = currentScaleValue
                activity.binding.videoRecordButton.scaleY = currentScaleValue
            }

            else -> {
                val currentScaleValue = animation?.animatedValue as Float
                activity.binding.videoRecordButton.scaleX = currentScaleValue
                activity.binding.videoRecordButton.scaleY = currentScaleValue
            }
        }
    }

}
