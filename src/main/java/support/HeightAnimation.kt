package support

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** A view's height animated, by kind: 0 shrinks it from the given height to nothing, 1 grows it to the given height. */
class HeightAnimation(private val view: View, private val targetHeight: Int, private val kind: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = when {
            kind == 0 -> (targetHeight * (1 - interpolatedTime)).toInt()
            interpolatedTime == 1f -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
