package com.drarivia.prematch.job.model

import e40.Json
import e40.JsonClass

import nq.b_2

/**
 * A missing field falls back to 0, while an explicit JSON null yields null.
 */
@JsonClass(generateAdapter = true)
data class CloseJobResponse(
        @Json(name = "hiringProvidersCount") @field:b_2 val hiringProvidersCount: Int? = 0
)
