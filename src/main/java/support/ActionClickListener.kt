package support

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.submit.ReviewProvidersActivity
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.sdk.caremodules.PageViewType
import com.drarivia.sdk.caremodules.ProviderRelation
import com.drarivia.sdk.caremodules.SurveyAnswer
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.util.showErrorDialog
import kotlinx.coroutines.launch
import res.ViewIds

/**
 * The review form's taps, by kind: 0 back, 1 the Hoopla review text (its field takes the focus), 2 submit,
 * 3-5 how the reviewer knows the provider (hired, interviewed, other), 6 one of the provider's care types.
 */
class ActionClickListener(private val activity: SubmitReviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.findViewById<View>(ViewIds.submit_review_edittext)?.requestFocus()
            2 -> submit(view)
            3, 4, 5 -> {
                val relation = ProviderRelation.values()[kind - 3]
                activity.updateRelationSelection()
                view.isSelected = true
                activity.providerRelation = relation
                activity.updateRelationSection(relation)
                activity.setSubmitEnabled(true)
            }
            6 -> {
                val service = view.tag as String
                view.isSelected = !view.isSelected
                if (view.isSelected) activity.selectedServices.add(service) else activity.selectedServices.remove(service)
                activity.setSubmitEnabled(true)
            }
        }
    }

    /**
     * Sends the review (unanswered questions are skipped); once the server keeps it the form closes with OK and
     * the caregivers still to review are offered, else the server's reason is shown and submit may be tried again.
     */
    private fun submit(view: View) {
        val post = AddReviewPost(
            activity.providerRelation?.value1, activity.providerRating, activity.providerId, activity.reviewText ?: "",
            answer(activity.providerDependable), answer(activity.providerPunctual), answer(activity.wouldRehireProvider),
            false, activity.reviewSource, activity.reviewOrigin, activity.bookingId,
            activity.selectedServices.map { ServiceType.fromLabel(it) }.filter { it != ServiceType.UNKNOWN }
        )
        view.isEnabled = false
        activity.lifecycleScope.launch {
            when (val result = activity.viewModel.addReview(post)) {
                is NetworkResponse.Success -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.startActivity(
                        Intent(activity, ReviewProvidersActivity::class.java)
                            .putExtra("PageViewType", PageViewType.THANK_YOU_PAGE_VIEW)
                            .putExtra("IsHoopla", activity.isHoopla)
                            .putExtra("ProviderName", activity.providerFirstName)
                    )
                    activity.finish()
                }
                is NetworkResponse.Failure -> {
                    showErrorDialog("Error", result.e.message, activity)
                    activity.setSubmitEnabled(true)
                }
            }
        }
    }

    private fun answer(answer: SurveyAnswer?): Boolean? = when (answer) {
        SurveyAnswer.YES -> true
        SurveyAnswer.NO -> false
        else -> null
    }
}
