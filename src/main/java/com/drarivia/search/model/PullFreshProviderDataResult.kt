/*
 * Repeats the four signals of PullFreshDataResult and adds attaching and detaching a RecyclerView
 * scroll listener; as a separate type, its values never mix with those.
 */
package com.drarivia.search.model

sealed class PullFreshProviderDataResult {
    object ShowProgressBar : PullFreshProviderDataResult()
    object HideProgressBar : PullFreshProviderDataResult()
    object ClearScrollListener : PullFreshProviderDataResult()
    object DataChanged : PullFreshProviderDataResult()
    object RemoveRecyclerViewScrollListener: PullFreshProviderDataResult()
    object AddRecyclerViewScrollListener: PullFreshProviderDataResult()
}
