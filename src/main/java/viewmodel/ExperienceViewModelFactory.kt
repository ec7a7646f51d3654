package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repositories.ServiceRepository

/** Makes the pet-care experience pop-over's view model over its repository. */
class ExperienceViewModelFactory(private val repository: ServiceRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ExperienceViewModel(repository) as T
}
