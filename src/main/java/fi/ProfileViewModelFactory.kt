package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodels.ProfileViewModel

/** Makes the member's own profile screen's view model (CareProfileFragment's). */
class ProfileViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel() as T
}
