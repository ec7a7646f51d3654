package paging

import androidx.paging.PagedList

/** A paged list's settings (page size, placeholders, first load size), built into Paging's config. */
class PagedListConfig(val kind: Int) {
    var pageSize = 10
    var enablePlaceholders = true
    var initialLoadSize = 3 * 10

    fun build(): PagedList.Config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setEnablePlaceholders(enablePlaceholders)
        .setInitialLoadSizeHint(initialLoadSize)
        .build()
}
