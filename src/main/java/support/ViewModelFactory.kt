package support

import androidx.lifecycle.ViewModelProvider
import com.drarivia.reviews.submit.SubmitReviewActivity
import viewmodels.SubmitReviewViewModel

/** The review form's view model factory, over the reviews repository. */
class ViewModelFactory(private val activity: SubmitReviewActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = SubmitReviewViewModel.provideFactor()
}
