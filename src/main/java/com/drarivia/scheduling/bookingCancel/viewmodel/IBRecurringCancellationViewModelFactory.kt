/*
 * Builds a new recurring cancellation view model with no arguments for whatever class is asked
 * for, and casts it unchecked.
 */
package com.drarivia.scheduling.bookingCancel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IBRecurringCancellationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IBRecurringCancellationViewModel() as T
}
