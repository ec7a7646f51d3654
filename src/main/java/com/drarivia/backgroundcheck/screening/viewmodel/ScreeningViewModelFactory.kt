/*
 * Builds a fresh ScreeningViewModel whatever class is asked for.
 */
package com.drarivia.backgroundcheck.screening.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the screening form's view model. */
class ScreeningViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked and holds only when modelClass is ScreeningViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScreeningViewModel() as T
}
