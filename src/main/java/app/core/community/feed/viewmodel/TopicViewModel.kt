package app.core.community.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.community.feed.paging.FeedState
import app.core.community.shared.result.LoadResult
import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import kotlinx.coroutines.launch

/**
 * State of the topic list and of one topic's feed: the topic shown, its discussions page by page
 * (with their total), the category picked for it, and the like and delete calls on its posts.
 */
class TopicViewModel(private val repository: CommunityRepository) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val feedStateLiveData = MutableLiveData<FeedState>()
    val discussionCount = MutableLiveData<Int>()
    var topic: Topic? = null
    var topicId: String = ""
    var selectedCategory: Category? = null

    /** The forum's topics, those of one category together, in the categories' order; none where the call fails. */
    fun topicsByCategory(): LiveData<List<Topic>> {
        val topics = MutableLiveData<List<Topic>>()
        viewModelScope.launch {
            topics.value = repository.fetchTopics().getOrDefault(emptyList()).sortedBy { it.category?.id ?: Int.MAX_VALUE }
        }
        return topics
    }

    fun loadCategories(): LiveData<LoadResult<List<Category>>> = call { repository.fetchCategories() }

    fun likePost(hashId: String, liked: Boolean): LiveData<LoadResult<Unit>> = call { repository.likePost(hashId, liked) }

    fun deletePost(hashId: String?): LiveData<LoadResult<Unit>> =
        call { hashId?.let { repository.deletePost(it) } ?: Result.failure(IllegalArgumentException("No post")) }

    /**
     * Up to limit of the topic's discussions from the start-th, in the picked category where one other
     * than "All Community" is picked; null where the call fails. Called by the feed's page source.
     */
    fun loadFeedPage(start: Int, limit: Int): List<Post>? {
        val category = selectedCategory?.id?.takeIf { it != -1 }
        val page = repository.fetchPosts(topicId, category, start, limit).getOrNull()
        page?.pagination?.let { discussionCount.postValue(it.count) }
        isLoading.postValue(false)
        return page?.post
    }

    private fun <T> call(block: suspend () -> Result<T>): LiveData<LoadResult<T>> {
        val result = MutableLiveData<LoadResult<T>>()
        viewModelScope.launch {
            block().onSuccess { result.value = LoadResult.Success(it) }
                .onFailure { result.value = LoadResult.Error(it.message) }
        }
        return result
    }
}
