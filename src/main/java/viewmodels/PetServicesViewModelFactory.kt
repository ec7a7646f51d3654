package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repositories.ServiceRepository

/** Makes the pet-services pop-over's view model over its repository. */
class PetServicesViewModelFactory(private val repository: ServiceRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PetServicesViewModel(repository) as T
}
