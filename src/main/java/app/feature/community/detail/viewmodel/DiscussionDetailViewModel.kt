package app.feature.community.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.community.common.model.ScreenState
import com.drarivia.community.common.model.Post
import kotlinx.coroutines.launch

/**
 * State of the discussion screen: the discussion with its replies, the discussion a reply editor is
 * asked for, and where the reply being sent stands.
 */
class DiscussionDetailViewModel(val discussionUseCase: DiscussionUseCase) : ViewModel() {

    val discussion = MutableLiveData<Post>()
    val screenState = MutableLiveData<ScreenState>()
    val replyPostHashId = MutableLiveData<String>()
    val replyScreenState = MutableLiveData<ScreenState>()

    fun load(hashId: String) {
        screenState.value = ScreenState.Loading
        viewModelScope.launch {
            discussionUseCase.discussion(hashId)
                .onSuccess { discussion.value = it; screenState.value = ScreenState.Success }
                .onFailure { screenState.value = ScreenState.Error(it.message) }
        }
    }

    /** Sends the reply; on success the discussion is read again with it. */
    fun reply(rootHashId: String, content: String) {
        replyScreenState.value = ScreenState.Loading
        viewModelScope.launch {
            discussionUseCase.reply(rootHashId, content)
                .onSuccess {
                    replyScreenState.value = ScreenState.Success
                    discussion.value?.hashId?.let { load(it) }
                }
                .onFailure { replyScreenState.value = ScreenState.Error(it.message) }
        }
    }
}
