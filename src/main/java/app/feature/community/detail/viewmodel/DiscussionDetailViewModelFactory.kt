/*
 * Gives the discussion screen a view model whose use case wraps the supplied repository.
 */
package app.feature.community.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feature.community.common.repository.CommunityRepository

/** Makes the discussion screen's view model over the community repository. */
class DiscussionDetailViewModelFactory(private val repository: CommunityRepository) : ViewModelProvider.Factory {

    /**
     * The requested class is not checked, so every request yields a DiscussionDetailViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DiscussionDetailViewModel(DiscussionUseCase(repository)) as T
}
