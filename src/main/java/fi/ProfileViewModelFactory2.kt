package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ProviderProfileViewModel

/** Makes the caregiver profile's view model, which the profile activity and its fragment share. */
class ProfileViewModelFactory2 : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderProfileViewModel() as T
}
