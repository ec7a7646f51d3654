package support

import android.view.animation.Animation

/** A grown section's animation: nothing is left to do at its end, the section keeps its full height. */
class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
