package support

import android.text.Editable
import android.text.TextWatcher
import com.drarivia.reviews.submit.SubmitReviewActivity

/** The review's text as it is typed: the form keeps it to send (and the Hoopla form shows it). */
class ReviewTextWatcher(private val activity: SubmitReviewActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.reviewText = s?.toString() ?: ""
        activity.reviewTextView?.text = activity.reviewText
    }
}
