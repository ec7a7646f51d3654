package app.core.community.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feature.community.common.repository.CommunityRepository

/** Makes the topic screens' view model over the community repository. */
class CommunityViewModelFactory(private val repository: CommunityRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TopicViewModel(repository) as T
}
