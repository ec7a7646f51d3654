package shared.app.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shared.app.profile.repository.RepositoryFactory

/** Makes the provider profile view's [ProfileViewModel] over the repositories given. */
class ViewModelFactory(private val repositoryFactory: RepositoryFactory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel(repositoryFactory.dataSourceFactory) as T
}
