package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Listener for an animator set; kind 0 plays the set again each time it ends, so the typing dots
 * of BouncingDotsView keep bouncing while they are shown.
 */
class AnimationCallback(private val set: AnimatorSet, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0 && set.isAttachedToView()) set.start()
    }

    private fun AnimatorSet.isAttachedToView(): Boolean =
        childAnimations.any { ((it as? android.animation.ObjectAnimator)?.target as? android.view.View)?.isAttachedToWindow == true }
}
