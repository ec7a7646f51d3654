package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.LanguageViewModel

/** Makes the languages edit's view model, which the caregiver profile's bio card hands its languages pop-over. */
class LanguagesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LanguageViewModel() as T
}
