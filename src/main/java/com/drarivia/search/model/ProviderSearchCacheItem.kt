/*
 * A SearchCacheItem storing visible item positions and a provider wrapper, defaulting to 0, 0 and
 * null.
 */
package com.drarivia.search.model

data class ProviderSearchCacheItem (
       var firstVisibleItem: Int = 0,
       var lastVisibleItem: Int = 0,
       var providerCollection: ProviderCollectionWrapper? = null
) : SearchCacheItem()
