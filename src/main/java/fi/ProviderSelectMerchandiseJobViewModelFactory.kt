/*
 * Builds a fresh ProviderSelectMerchandiseJobViewModel on every create call, ignoring modelClass,
 * and casts it unchecked to the requested type.
 */
package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the side-job screen's view model. */
class ProviderSelectMerchandiseJobViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderSelectMerchandiseJobViewModel() as T
}
