package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.AddReviewPost
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.Provider
import com.drarivia.reviews.common.repository.Review
import com.drarivia.reviews.common.repository.ReviewsRepository
import com.drarivia.reviews.details.ReviewSubmission
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ReviewsData
import kotlinx.coroutines.launch
import network.CareRequestGroup

/** A provider's reviews: the profile they are read from, marking one helpful, answering one. */
class SubmitReviewViewModel(private val repository: ReviewsRepository) : ViewModel() {
    val mutableProfile = MutableLiveData<ProviderProfile>()
    val profile: LiveData<ProviderProfile> get() = mutableProfile
    private val mutableSubmission = MutableLiveData<ReviewSubmission>()

    /** Told when an answer to a review has been kept by the server. */
    val reviewSubmission: LiveData<ReviewSubmission> get() = mutableSubmission

    private val mutableState = MutableLiveData<String?>()

    /** The provider the review form is for, and why they can't be had. */
    val providerData: LiveData<ProviderProfile> get() = mutableProfile
    val stateData: LiveData<String?> get() = mutableState

    /** Loads the provider's profile with its reviews; a profile that can't be had leaves the last one. */
    fun load(providerId: Long, group: CareRequestGroup) {
        viewModelScope.launch { fetchProvider(providerId, group)?.let { mutableProfile.value = it } }
    }

    /** As load, for the review form, which is told the reason when the provider can't be had. */
    fun loadProvider(providerId: Long, group: CareRequestGroup) {
        viewModelScope.launch {
            val result = repository.fetchProfile(providerId, group)
            if (result is NetworkResponse.Success) mutableProfile.value = profileOf(result.data)
            else mutableState.value = (result as? NetworkResponse.Failure)?.e?.message
        }
    }

    suspend fun fetchProvider(providerId: Long, group: CareRequestGroup): ProviderProfile? =
        (repository.fetchProfile(providerId, group) as? NetworkResponse.Success)?.data?.let { profileOf(it) }

    private fun profileOf(it: care.model.ProviderProfile) = ProviderProfile(
        it.displayName ?: "", it.thumbnailUrl, it.sourceId, it.serviceType,
        ReviewsData(ArrayList(it.reviews.items), it.canReviewProvider)
    )

    /** Sends a written review; the server's answer is the review as it keeps it, or the reason it refused it. */
    suspend fun addReview(post: AddReviewPost): NetworkResponse<Review> = repository.addReview(post)

    /** A page of ten of the caregivers the member may review; none when they can't be had. */
    suspend fun getProviderContacts(page: Int): List<Provider> =
        (repository.fetchProvidersToReviewList(page * 10, 10) as? NetworkResponse.Success)?.data?.providers.orEmpty()

    suspend fun markHelpful(review: ReviewData): NetworkResponse<Review> = repository.markReview(review)

    suspend fun respond(review: ReviewData, response: String): NetworkResponse<Review> =
        repository.respondToReview(review, response).also {
            if (it is NetworkResponse.Success) mutableSubmission.postValue(ReviewSubmission(true))
        }

    companion object {
        fun provideFactor(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SubmitReviewViewModel(ReviewsModule.repository()) as T
        }
    }
}
