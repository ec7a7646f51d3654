/*
 * Closed set of UI instructions for a provider search, so a when over them can cover every case
 * without else.
 */
package com.drarivia.search.model

import com.drarivia.sdk.models.SearchParameters

sealed class ProviderCollectionResultWrapper {
    object StopProgressBar : ProviderCollectionResultWrapper()
    object AnimateRecyclerView : ProviderCollectionResultWrapper()
    object ShowRecyclerView : ProviderCollectionResultWrapper()
    object ShowEmptyView : ProviderCollectionResultWrapper()
    data class LogLoadEvent(val searchParameters: SearchParameters?, val numOfResults: Int) : ProviderCollectionResultWrapper()
    data class ShowErrorDialog(val error: String?) : ProviderCollectionResultWrapper()
    /**
     * Holds the mutable wrapper rather than ProviderCollection, so receivers can edit its list.
     */
    data class DataChanged(val providerCollection: ProviderCollectionWrapper?) : ProviderCollectionResultWrapper()
}
