package com.drarivia.reviewcenter.data.repository

import care.model.ProviderProfile
import com.drarivia.reviewcenter.data.result.ApiResult
import com.drarivia.reviews.common.repository.ApiResponse
import com.drarivia.reviews.common.repository.NetworkResponse
import com.drarivia.reviews.common.repository.PendingReview
import com.drarivia.reviews.common.repository.ReviewsRepository
import com.drarivia.reviews.common.repository.SeekersToRequestReview
import network.CareRequestGroup

/**
 * The review centre's calls over the reviews repository: a page of seekers to ask for a review or of the requests
 * still pending (page n of size s starts at n * s), asking a seeker, leaving a seeker out, and the provider's profile.
 */
internal class ReviewCenterRepository(private val reviews: ReviewsRepository) {

    suspend fun getSeekers(page: Int, size: Int): ApiResult<ApiResponse<SeekersToRequestReview>> =
        result(reviews.fetchSeekersToRequestReviewList(page * size, size))

    suspend fun pendingReviews(page: Int, size: Int): ApiResult<ApiResponse<PendingReview>> =
        result(reviews.fetchPendingReviewsList(page * size, size))

    suspend fun requestReview(seekerId: Long, source: String) = result(reviews.requestReview(seekerId, source))

    suspend fun ignoreSeeker(seekerId: Long) = result(reviews.ignoreSeeker(seekerId))

    suspend fun profile(providerId: Long, group: CareRequestGroup): ApiResult<ProviderProfile> =
        when (val response = reviews.fetchProfile(providerId, group)) {
            is NetworkResponse.Success -> ApiResult.Success(response.data)
            is NetworkResponse.Failure -> ApiResult.Failure(response.e)
        }

    private fun <T> result(response: NetworkResponse<T>): ApiResult<ApiResponse<T>> = when (response) {
        is NetworkResponse.Success -> ApiResult.Success(ApiResponse(response.data))
        is NetworkResponse.Failure -> ApiResult.Failure(response.e)
    }
}
