package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.OpenSearchRepository

/** Makes the open search's view model over its repository. */
class SearchOpenHooplaViewModelFactory(private val repository: OpenSearchRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchOpenHooplaViewModel(repository) as T
}
