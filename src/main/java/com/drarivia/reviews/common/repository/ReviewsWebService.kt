/*
 * Declares the Retrofit calls for reviews. The paged list calls pass start and max as query
 * parameters, setupReview passes a code and a provider id, and each POST sends its argument as the
 * JSON body. Every method suspends, so it must be called from a coroutine. All of them except
 * addReview return a Response, which the caller checks for HTTP status.
 */
package com.drarivia.reviews.common.repository

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReviewsWebService {

  @GET("review/providersToReview")
  suspend fun fetchProvidersToReviewList(@Query("start") start: Int, @Query("max") max: Int):
      Response<ProvidersToReview>

  @GET("review/seekersToRequestReview")
  suspend fun fetchSeekersToRequestReviewList(@Query("start") start: Int, @Query("max") max: Int):
      Response<SeekersToRequestReview>

  @GET("review/pendingReviews")
  suspend fun fetchPendingReviewsList(@Query("start") start: Int, @Query("max") max: Int):
      Response<PendingReview>

  @GET("review/setup")
  suspend fun setupReview(@Query("shortName") reviewCode: String, @Query("providerId") providerId: Long): Response<SetupReview>

  /**
   * This returns the body directly rather than a Response, so under Retrofit's suspend support a
   * non-2xx reply throws HttpException instead of returning.
   */
  @POST("review/add")
  suspend fun addReview(@Body reviewPost: AddReviewPost): ReportData

  @POST("review/isHelpfulToSeeker")
  suspend fun markReview(@Body markReviewPost: MarkReviewPost): Response<Review>

  @POST("review/response")
  suspend fun respondToReview(@Body responseToReviewPost: ResponseToReviewPost): Response<Review>

  @POST("review/requestReview")
  suspend fun requestReview(@Body requestReviewPost: RequestReviewPost): Response<Unit>

  @POST("review/ignoreSeeker")
  suspend fun ignoreSeeker(@Body ignoreSeekerPost: IgnoreSeekerPost): Response<Unit>

}
