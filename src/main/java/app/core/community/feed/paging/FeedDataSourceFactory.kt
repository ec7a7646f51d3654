package app.core.community.feed.paging

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.core.community.feed.viewmodel.TopicViewModel

/**
 * The pages of the topic feed: the view model's topic's discussions from the server, keyed by the
 * index of a page's first post; each new source is handed to the view model as the feed's state.
 */
class FeedDataSourceFactory(private val viewModel: TopicViewModel) : DataSource.Factory<Int, Any?>() {

    override fun create(): DataSource<Int, Any?> {
        val source = FeedDataSource(viewModel)
        viewModel.feedStateLiveData.postValue(FeedState(source))
        return source
    }

    private class FeedDataSource(private val viewModel: TopicViewModel) : PageKeyedDataSource<Int, Any?>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any?>) {
            val posts = viewModel.loadFeedPage(0, params.requestedLoadSize)
            callback.onResult(posts.orEmpty(), null, next(0, posts))
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) {
            val posts = viewModel.loadFeedPage(params.key, params.requestedLoadSize)
            callback.onResult(posts.orEmpty(), next(params.key, posts))
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) {
            callback.onResult(emptyList(), null)
        }

        /** The next page starts after this one; a page that failed or came back empty ends the feed. */
        private fun next(start: Int, posts: List<Any?>?): Int? = if (posts.isNullOrEmpty()) null else start + posts.size
    }
}
