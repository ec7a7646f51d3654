package rj

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the seeker rate card's view model. */
class HooplaViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaViewModel() as T
}
