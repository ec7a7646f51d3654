package reviews

import com.drarivia.patternlib.MicroAttributeAnswer
import com.drarivia.patternlib.OnMicroAttributeStateChangedListener
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.reviews.submit.showProvider
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.whinc.widget.ratingbar.RatingBar

/**
 * The review form's choices, by kind: 0 the provider found for a short name (the form is filled for them), 1 the
 * stars given, 2 punctual, 3 dependable, 4 would rehire (the classic yes/no questions).
 */
class SelectionListener(private val activity: SubmitReviewActivity, private val kind: Int) :
    OnMicroAttributeStateChangedListener, RatingBar.OnRatingChangeListener {

    fun onProviderLoaded(profile: ProviderProfile?) {
        if (kind == 0 && profile != null) activity.showProvider(profile)
    }

    override fun onChange(ratingBar: RatingBar, preCount: Int, curCount: Int) {
        activity.providerRating = curCount.toFloat()
        activity.setSubmitEnabled(true)
    }

    override fun onStateChanged(answer: MicroAttributeAnswer) {
        val surveyAnswer = SubmitReviewActivity.legacyToAnswer(answer)
        when (kind) {
            2 -> activity.providerPunctual = surveyAnswer
            3 -> activity.providerDependable = surveyAnswer
            4 -> activity.wouldRehireProvider = surveyAnswer
        }
    }
}
