package reviewproviders

import androidx.lifecycle.ViewModelProvider
import com.drarivia.reviews.submit.ReviewProvidersActivity
import viewmodels.SubmitReviewViewModel

/** The review-providers screen's view model factory, over the reviews repository. */
class ViewModelFactoryProducer(private val activity: ReviewProvidersActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = SubmitReviewViewModel.provideFactor()
}
