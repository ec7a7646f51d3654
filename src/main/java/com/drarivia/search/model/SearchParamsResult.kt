/*
 * Flat outcome of a search-parameters request; every field is nullable, so success and failure
 * share one shape.
 */
package com.drarivia.search.model

import com.drarivia.sdk.models.SearchParameters
import app.attribute.result.ServerStatus as StatusCode

data class SearchParamsResult(
    val count: Int?,
    val contextId: String?,
    val result: SearchParameters?,
    val statusCode: StatusCode?,
    val error: String?
)
