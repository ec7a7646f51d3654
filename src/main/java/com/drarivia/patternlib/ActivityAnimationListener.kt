package com.drarivia.patternlib

import android.view.View
import android.view.animation.Animation
import com.drarivia.reviews.submit.SubmitReviewActivity
import res.ViewIds

/**
 * The end of a screen's animation, by kind. Kind 5: the review form's collapsed answers section
 * (submit_review_provider_microattribute_container) is gone once it has shrunk to nothing.
 */
class ActivityAnimationListener(private val activity: Any, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        if (kind == 5) {
            (activity as SubmitReviewActivity).findViewById<View>(ViewIds.submit_review_provider_microattribute_container).visibility = View.GONE
        }
    }
}
