package app.core.community.feed.paging

import androidx.paging.DataSource

/** The feed's current page source; invalidating it makes the feed load again from the first page. */
class FeedState(private val dataSource: DataSource<Int, Any?>) {
    fun invalidate() = dataSource.invalidate()
}
