/*
 * Wraps the reviews web service calls as suspending functions that return NetworkResponse, turning
 * each outcome into a success or a failure. Most calls check rawResponse.isSuccessful() and pass
 * the body through on success, or use the HTTP status message as the failure cause; addReview
 * instead relies on the response's own isSuccess() and first error. fetchProfile alone goes
 * through a callback-based profile fetch and waits for ProfileRequestListener to resume it. The
 * class holds only the web service, so its methods carry no state between calls and can be called
 * in any order.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.ReviewData
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.firstError
import profile.fetchProviderProfile
import network.CareRequestGroup
import kotlin.coroutines.suspendCoroutine

class ReviewsRepository(val webService: ReviewsWebService) {

    /**
     * start and max are passed unchanged to the service, and no range check is made here.
     */
    suspend fun fetchProvidersToReviewList(start: Int, max: Int): NetworkResponse<ProvidersToReview> {
        val result = webService.fetchProvidersToReviewList(start, max)
        // On failure only the HTTP status message becomes the Throwable's message, so nothing from
        // the response body is carried into the failure.
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }

    suspend fun fetchPendingReviewsList(start: Int, max: Int): NetworkResponse<PendingReview> {
        val result = webService.fetchPendingReviewsList(start, max)
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }

    suspend fun fetchSeekersToRequestReviewList(start: Int, max: Int): NetworkResponse<SeekersToRequestReview> {
        val result = webService.fetchSeekersToRequestReviewList(start, max)
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }

    suspend fun fetchProfile(mProviderId: Long, backgroundCareRequestGroup: CareRequestGroup) : NetworkResponse<ProviderProfile> {
        // Turns the callback-based profile request into a suspending call
        return suspendCoroutine { cont ->
            fetchProviderProfile(
                mProviderId,
                ServiceType.UNKNOWN,
                backgroundCareRequestGroup,
                false,
                ProfileRequestListener(cont),
                false
            )
        }
    }

    /**
     * The star-projected result lets callers see success or failure, but the body only as an
     * untyped value.
     */
    suspend fun requestReview(seekerId: Long, source: String) : NetworkResponse<*> {
        val result = webService.requestReview(RequestReviewPost(seekerId, source))
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            // The explicit Unit type argument is needed because the failure branch has no value
            // from which to infer a type.
            NetworkResponse.failure<Unit>(Throwable(result.rawResponse.message))
        }
    }

    suspend fun ignoreSeeker(seekerId: Long) : NetworkResponse<*> {
        val result = webService.ignoreSeeker(IgnoreSeekerPost(seekerId))
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure<Unit>(Throwable(result.rawResponse.message))
        }
    }

    suspend fun addReview(addReviewPost: AddReviewPost) : NetworkResponse<Review> {
        val apiResponse = webService.addReview(addReviewPost)
        // Success here is judged by the parsed response's isSuccess(), and the failure message
        // comes from firstError() rather than the HTTP status.
        return if (apiResponse.isSuccess()) {
            NetworkResponse.success(apiResponse.data)
        } else {
            NetworkResponse.failure(Throwable(apiResponse.firstError()))
        }
    }

    suspend fun respondToReview(review: ReviewData, response: String) : NetworkResponse<Review> {
        // Only the review's id is sent from the ReviewData, together with the response text.
        val result = webService.respondToReview(ResponseToReviewPost(review.id, response))
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }

    /**
     * Only the review's id is sent, and on success the returned body is passed through as the
     * Review.
     */
    suspend fun markReview(review: ReviewData) : NetworkResponse<Review> {
        val result = webService.markReview(MarkReviewPost(review.id))
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }

    suspend fun setupReview(mShortName: String, i: Long) : NetworkResponse<Any> {
        // Both arguments go to the service as given, and a successful body is passed back untyped
        // as Any.
        val result = webService.setupReview(mShortName, i)
        return if (result.rawResponse.isSuccessful()) {
            NetworkResponse.success(result.body)
        } else {
            NetworkResponse.failure(Throwable(result.rawResponse.message))
        }
    }
}
