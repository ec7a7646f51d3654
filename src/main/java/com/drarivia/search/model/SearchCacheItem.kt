/*
 * Open, mutable holder for per-search state; every property has a default, so it can be built with
 * no arguments or subclassed.
 */
package com.drarivia.search.model

open class SearchCacheItem(
    var searchId: String? = null,
    var isForceRefresh: Boolean? = false,
    var isAnotherSourceLaunched: Boolean? = false,
    var sortBy: String? = null,
    var isFirstResultSet: Boolean = false,
    var isAmplitudeTrackingDoneOnLoad: Boolean = false,
    var firstDrawing: Boolean = false,
    var progressPosition: Int = 0,

    )
