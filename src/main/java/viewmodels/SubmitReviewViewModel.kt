package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.Review
import com.drarivia.reviews.common.repository.ReviewsRepository
import com.drarivia.sdk.caremodules.ReviewData

/** One review read: marking it helpful, answering it. */
class SubmitReviewViewModel(private val repository: ReviewsRepository) : ViewModel() {
    suspend fun markHelpful(review: ReviewData): NetworkResponse<Review> = repository.markReview(review)

    suspend fun respond(review: ReviewData, response: String): NetworkResponse<Review> =
        repository.respondToReview(review, response)

    companion object {
        fun provideFactor(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SubmitReviewViewModel(ReviewsModule.repository()) as T
        }
    }
}
