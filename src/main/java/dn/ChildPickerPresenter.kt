/*
 * Hands every view-model request a new ChildPickerViewModel over its one use case, whatever class
 * is asked for.
 */
package dn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import vn.PickerUseCase

/** Makes the child picker's view model. */
class ChildPickerPresenter(private val useCase: PickerUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChildPickerViewModel(useCase) as T
}
