package ql

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.reviews.common.repository.ReviewsRepository
import viewmodels.SubmitReviewViewModel

/** Makes the review details screen's view model over the reviews repository it is given. */
class ReviewDetailsRepository(private val repository: ReviewsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubmitReviewViewModel(repository) as T
}
