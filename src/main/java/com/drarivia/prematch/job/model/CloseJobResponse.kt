/*
 * Moshi-generated response body for closing a job; an absent count defaults to 0.
 */
package com.drarivia.prematch.job.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import nq.b_2

@JsonClass(generateAdapter = true)
data class CloseJobResponse(
        @Json(name = "hiringProvidersCount") @field:b_2 val hiringProvidersCount: Int? = 0
)
