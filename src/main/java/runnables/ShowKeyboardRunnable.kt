package runnables

import com.drarivia.reviews.show.ShowReviewActivity

/** Raises the keyboard for a screen's text field (14: the review reply). */
class ShowKeyboardRunnable(private val activity: ShowReviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                activity.binding.edit.requestFocus()
                activity.showKeyboard(activity.binding.edit)
            }
            else -> throw AssertionError(kind)
        }
    }
}
