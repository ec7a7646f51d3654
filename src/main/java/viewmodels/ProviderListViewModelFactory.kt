/*
 * Builds a fresh ProviderListViewModel whatever model class is requested; it needs no constructor
 * arguments.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the caregiver lists' view model. */
class ProviderListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderListViewModel() as T
}
