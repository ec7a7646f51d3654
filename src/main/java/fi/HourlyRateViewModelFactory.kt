/*
 * Returns a new argument-free HourlyRateViewModel for any view-model class requested.
 */
package fi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hourlyrate.HourlyRateViewModel

/** Makes the hourly-rate dialog's view model. */
class HourlyRateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HourlyRateViewModel() as T
}
