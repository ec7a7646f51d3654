package pagedlist

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/** A paged list of a data source's items, as live data (Paging's LivePagedListBuilder). */
class LiveListBuilder<K : Any, V : Any>(
    private val factory: DataSource.Factory<K, V>,
    private val config: PagedList.Config
) {
    fun build(): LiveData<PagedList<V>> = LivePagedListBuilder(factory, config).build()
}
