package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a posted review in the app's shape: its status code, the review as stored under "data", and the
 * field errors of a refused post ({"field": ["message"]}).
 */
@JsonClass(generateAdapter = true)
class ReportData(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "data") val review: Review?,
    @Json(name = "errors") val errors: List<Map<String, List<String>>>?,
) {
    /** The stored review; read only after [isSuccess]. */
    val data: Review
        get() = review!!

    fun isSuccess(): Boolean = statusCode == 200 && review != null

    fun firstError(): String? = errors?.firstOrNull()?.values?.firstOrNull()?.firstOrNull()
}
