/*
 * Runs one of the review screen's two server calls, marking the review helpful or sending a reply,
 * in the activity's lifecycle scope. It then applies the NetworkResponse to the shared ReviewData
 * and the screen. Argument order alone picks the mode.
 */
package listeners

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.show.ShowReviewActivity
import com.drarivia.sdk.caremodules.ReviewData
import kotlinx.coroutines.launch

/**
 * The review screen's two actions: built (review, screen) it marks the review helpful, built (screen, review) it
 * sends the typed reply. The server's answer updates the review and the screen; a refusal shows its reason.
 */
class ReviewClickListener private constructor(
    private val activity: ShowReviewActivity,
    private val review: ReviewData,
    private val reply: Boolean
) : View.OnClickListener {
    /**
     * Review first: reply is false, so a click marks the review helpful.
     */
    constructor(review: ReviewData, activity: ShowReviewActivity) : this(activity, review, false)
    /**
     * Screen first: reply is true, so a click sends the typed reply.
     */
    constructor(activity: ShowReviewActivity, review: ReviewData) : this(activity, review, true)

    override fun onClick(v: View) {
        val text = activity.binding.edit.text.toString().trim()
        // A blank reply, such as "   " trimmed to "", returns before the button is disabled, so
        // the button stays usable.
        if (reply && TextUtils.isEmpty(text)) return
        // Disabled so a second tap cannot start a second call; only the failure branch enables it
        // again.
        v.isEnabled = false
        // The coroutine belongs to the activity's lifecycle and is cancelled when the screen is
        // destroyed.
        activity.lifecycleScope.launch {
            val answer = if (reply) activity.viewModel.respond(review, text) else activity.viewModel.markHelpful(review)
            when (answer) {
                is NetworkResponse.Success -> {
                    activity.setResult = true
                    if (reply) {
                        review.mResponse = answer.data.response
                        activity.binding.edit.setText("")
                        activity.binding.responseLinesContainer.visibility = View.GONE
                        activity.bindProviderHeader()
                    } else {
                        review.mMarkedHelpful = true
                        // The count comes from the server's answer rather than being incremented
                        // here.
                        review.mHelpfulCount = answer.data.isHelpfulToSeekerCount
                        activity.showThanksState()
                        activity.showHelpfulCount(review)
                    }
                }
                is NetworkResponse.Failure -> {
                    // The button is enabled again so the user can retry.
                    v.isEnabled = true
                    activity.showToast(answer.e.message)
                }
            }
        }
    }
}
