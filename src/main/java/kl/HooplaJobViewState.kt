package kl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The Hoopla job screens' state holder: the factory of their view model, one job at a time. */
class HooplaJobViewState : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaSeekerJobViewModel() as T
}
