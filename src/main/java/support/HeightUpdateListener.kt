package support

import android.animation.ValueAnimator
import com.drarivia.reviews.submit.SubmitReviewActivity

/** Kind 0: the review form's text field takes each height its growing animation gives. */
class HeightUpdateListener(private val activity: SubmitReviewActivity, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val field = activity.submitReviewEditText
        field.layoutParams.height = animation.animatedValue as Int
        field.requestLayout()
    }
}
