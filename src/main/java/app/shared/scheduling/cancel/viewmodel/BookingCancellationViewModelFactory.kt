/*
 * Builds a new cancellation view model for a ViewModelProvider, whatever class is requested.
 */
package app.shared.scheduling.cancel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the caregiver's cancellation screen's view model. */
class BookingCancellationViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: asking for another ViewModel class fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingCancellationViewModel() as T
}
