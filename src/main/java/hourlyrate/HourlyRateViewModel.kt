package hourlyrate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The hourly-rate dialog's state: the service the rate is for and the rate shown, in whole dollars an hour. */
data class HourlyRateState(val serviceId: String?, val rate: Int)

/** Holds the rate the caregiver picks in the hourly-rate dialog (HourlyRateFragment). */
class HourlyRateViewModel : ViewModel() {
    val state = MutableStateFlow<HourlyRateState?>(null)

    /** Starts from the rate the caregiver holds for the service; a rate already picked survives the dialog's re-creation. */
    fun fetchRate(serviceId: String?, selectedRate: Int?) {
        if (state.value == null) {
            state.value = HourlyRateState(serviceId, selectedRate ?: 0)
        }
    }
}
