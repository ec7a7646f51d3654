/*
 * Splits a search-parameters outcome into Success, with count, context id and parameters, or Fail,
 * with only an error message.
 */
package com.drarivia.search.model

import com.drarivia.sdk.models.SearchParameters

sealed class SearchParamsResultWrapper {
    data class Success(
        val count: Int?,
        val contextId: String?,
        val result: SearchParameters?
    ) : SearchParamsResultWrapper()

    data class Fail(val error: String?) : SearchParamsResultWrapper()
}
