/*
 * Answers every view-model request with a new BookingDetailViewModel, cast to whatever class was
 * asked for.
 */
package app.modules.payments.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the checkout's view model. */
class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingDetailViewModel() as T
}
