package support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drarivia.reviews.submit.SubmitReviewActivity

/** Kind 0: once the review form has faded in and grown, it is scrolled into view. */
class AnimatorEndListener(private val activity: SubmitReviewActivity, private val form: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.scrollView?.smoothScrollTo(0, form.top)
    }
}
