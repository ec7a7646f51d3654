/*
 * A closed set of outcomes from applying a filter, so a when over it can be exhaustive: an event
 * to log, refined parameters to log as string pairs, or SearchParameters to pass back.
 */
package com.drarivia.search.model

import com.drarivia.sdk.models.SearchParameters

sealed class ApplyFilterResult {
    data class LogEvent(val action: String?, val label: String?, val paramValue: Long) :
            ApplyFilterResult()

    data class LogSearchParamsRefinedEvent(val params: HashMap<String, String>) :
            ApplyFilterResult()

    data class UpdateSearchParamsToTheCaller(val searchParameters: SearchParameters?) :
            ApplyFilterResult()
}
