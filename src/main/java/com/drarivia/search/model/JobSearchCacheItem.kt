package com.drarivia.search.model

/** JobSearchCacheItem Class is to store data required for an individual search cache entity
 * @property startIndex start position
 * @property jobCollection stores JobCollectionWrapper
 */

data class JobSearchCacheItem(var startIndex : Int = 0, var fetchType: String? = null, var jobCollection: JobCollectionWrapper? = null): SearchCacheItem()
