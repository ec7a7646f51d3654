/*
 * Holds a recommendation response: an optional cover letter template and an optional list of jobs.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedJobResponse(
  @Json(name = "coverLetterTemplate")
  val coverTemplate: String?,
  @Json(name = "jobs")
  val jobs: List<RecommendedJob>?
)
