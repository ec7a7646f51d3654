package com.drarivia.community.discussions.viewmodel

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.R
import com.drarivia.community.common.data.CmSortFilter
import com.drarivia.community.common.local.PostDb
import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.Pagination
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import com.drarivia.community.common.network.Resource
import kotlinx.coroutines.launch

/**
 * State of one category's discussion list: the discussions read so far, kept in PostDb (the list pages through
 * these, asking the server only past their end), the category's topics, its saved order, and the like, edit
 * and delete calls on its posts. A post is named by its hash id.
 */
class CmTopicViewModel(application: Application, private val repository: CommunityRepository) : AndroidViewModel(application) {

    private var category: Category? = null
    private val db = PostDb.getInstance(application)
    /** The list is read again from the server: the posts kept for the category go first. */
    @Volatile private var stale = true
    private var lastPagination: Pagination? = null
    private var source: DataSource<Int, Post>? = null

    /** The server's count of the category's discussions, as of the last page read. */
    val pagination = MutableLiveData<Pagination>()

    val posts: LiveData<PagedList<Post>> = LivePagedListBuilder(object : DataSource.Factory<Int, Post>() {
        override fun create(): DataSource<Int, Post> = StoreSource().also { source = it }
    }, PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build()).build()

    fun setCategory(category: Category) {
        this.category = category
    }

    fun getCategory(): Category? = category

    /** Reads the list again from the server. */
    fun refreshPosts() {
        stale = true
        source?.invalidate()
    }

    fun loadPagination() {
        lastPagination?.let { pagination.value = it }
    }

    /** The server's list has one order (newest first), so the order saved for the category changes nothing here. */
    fun setCategoryPostPreferences(categoryId: Int) {
    }

    fun filterPosts(filter: CmSortFilter) {
        refreshPosts()
    }

    /** The topics of the category, from the server; none where the call fails. */
    fun getTopics(categoryId: Int): LiveData<List<Topic>> {
        val topics = MutableLiveData<List<Topic>>()
        viewModelScope.launch {
            topics.value = repository.fetchTopics().getOrDefault(emptyList()).filter { it.category?.id == categoryId }
        }
        return topics
    }

    fun togglePostLikeStatus(hashId: String?, liked: Boolean): LiveData<Resource<Unit>> = call({ Resource.Success(Unit) }) {
        hashId?.let { repository.likePost(it, liked) } ?: Result.failure(IllegalArgumentException("No post"))
    }

    /** Keeps the post's new state in place of the one read. */
    fun updatePost(post: Post) {
        ArchTaskExecutor.getIOThreadExecutor().execute { db.postDao().updatePost(post) }
    }

    fun deletePost(hashId: String): LiveData<Resource<String>> =
        call({ Resource.Success.TextMessage(getApplication<Application>().getString(R.string.cm_post_deleted)) }) { repository.deletePost(hashId) }

    /** Drops the post from the list. */
    fun removePost(hashId: String) {
        ArchTaskExecutor.getIOThreadExecutor().execute {
            db.postDao().deletePost(hashId)
            source?.invalidate()
        }
    }

    /** The post's hash id once it is read again from the server, for its editor. */
    fun editPost(hashId: String): LiveData<Resource<String>> =
        call({ post -> Resource.Success(post.hashId ?: hashId) }) { repository.fetchDiscussion(hashId) }

    private fun <T, R> call(success: (T) -> Resource<R>, block: suspend () -> Result<T>): LiveData<Resource<R>> {
        val result = MutableLiveData<Resource<R>>()
        viewModelScope.launch {
            block().onSuccess { result.value = success(it) }
                .onFailure { result.value = Resource.Error.TextMessage(it.message.orEmpty()) }
        }
        return result
    }

    /**
     * Up to limit of the list's posts from the start-th: those kept in PostDb, then the server's that follow them,
     * asked from the number kept and kept with their pagination as they come.
     */
    private fun page(start: Int, limit: Int): List<Post> {
        val type = category?.id ?: -1
        if (stale) {
            stale = false
            db.postDao().deletePosts(type)
        }
        val kept = db.postDao().countPosts(type)
        if (start + limit > kept) {
            val categoryId = category?.id?.takeIf { it > 0 }
            repository.fetchPosts(null, categoryId, kept, start + limit - kept).getOrNull()?.let {
                db.runInTransaction(Runnable {
                    lastPagination = it.pagination ?: lastPagination
                    if (db.postDao().countPosts(type) == kept) {
                        db.postDao().insertPosts(it.post.orEmpty().onEach { post -> post.postCategoryType = type })
                        it.pagination?.let { pagination -> db.paginationDao().insertPagination(pagination.also { p -> p.paginationCategoryType = type }) }
                    }
                })
            }
        }
        return db.postDao().getPosts(type, start, limit)
    }

    private inner class StoreSource : PageKeyedDataSource<Int, Post>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Post>) {
            val posts = page(0, params.requestedLoadSize)
            callback.onResult(posts, null, if (posts.isEmpty()) null else posts.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
            val posts = page(params.key, params.requestedLoadSize)
            callback.onResult(posts, if (posts.isEmpty()) null else params.key + posts.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
            callback.onResult(emptyList(), null)
        }
    }
}
