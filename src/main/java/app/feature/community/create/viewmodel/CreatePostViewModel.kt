package app.feature.community.create.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.CreatePost
import kotlinx.coroutines.launch

/**
 * State of the post editor screen, shared by the activity and its editor and topic fragments.
 * [screenName] names the screen to push over the editor (the topic picker), or null for none.
 */
class CreatePostViewModel(private val repository: CommunityRepository) : ViewModel() {

    val screenName = MutableLiveData<String?>()
    val categories = MutableLiveData<List<Category>>()
    val selectedCategory = MutableLiveData<Category?>()
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    /** Set to true once the server has taken the new post. */
    val postCreated = MutableLiveData(false)

    /** Loads the categories once; a failed load can be tried again. */
    fun loadCategories() {
        if (categories.value != null || isLoading.value == true) return
        isLoading.value = true
        viewModelScope.launch {
            repository.fetchCategories()
                .onSuccess { categories.value = it }
                .onFailure { errorMessage.value = it.message }
            isLoading.value = false
        }
    }

    fun selectCategory(category: Category?) {
        selectedCategory.value = category
    }

    /** Sends the post under the selected category; a post in flight is not sent twice. */
    fun createPost(title: String, content: String, isAnonymous: Boolean) {
        if (isLoading.value == true) return
        val post = CreatePost(selectedCategory.value?.id, content, isAnonymous, title.ifBlank { null }, emptyList())
        isLoading.value = true
        errorMessage.value = null
        viewModelScope.launch {
            repository.createPost(post)
                .onSuccess { postCreated.value = true }
                .onFailure { errorMessage.value = it.message }
            isLoading.value = false
        }
    }
}
