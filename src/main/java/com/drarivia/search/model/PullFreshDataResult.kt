/*
 * Four stateless signals, each a singleton object, so receivers can match them without reading any
 * data.
 */
package com.drarivia.search.model

sealed class PullFreshDataResult {
    object ShowProgressBar : PullFreshDataResult()
    object HideProgressBar : PullFreshDataResult()
    object ClearScrollListener : PullFreshDataResult()
    object DataChanged : PullFreshDataResult()
}
