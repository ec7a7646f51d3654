package support

import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.reviews.submit.showProvider
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.util.showErrorDialog
import designsystem.HooplaAnswer

/**
 * What the review form is told, by kind: 0 the provider loaded (the form is filled for them), 1 the reason the
 * provider can't be had, 2 punctual, 3 dependable, 4 would rehire (the Hoopla yes/no questions).
 */
class MicroAttributeListener(private val activity: SubmitReviewActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.showProvider(value as ProviderProfile)
            1 -> if (value != null) showErrorDialog("Error", value as String, activity)
            2 -> activity.providerPunctual = activity.hooplaToAnswer(value as HooplaAnswer?)
            3 -> activity.providerDependable = activity.hooplaToAnswer(value as HooplaAnswer?)
            4 -> activity.wouldRehireProvider = activity.hooplaToAnswer(value as HooplaAnswer?)
        }
    }
}
