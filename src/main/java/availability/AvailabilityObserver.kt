package availability

import androidx.lifecycle.Observer
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment

/**
 * The one-time calendar's view of its view model, by kind. Kind 0: the availability is ready, so the days are filled
 * from it. Kind 1: a scroll runs, so the days are not redrawn meanwhile. Kind 2: a slot's hours changed, so the days
 * are redrawn.
 */
class AvailabilityObserver(val fragment: OneTimeAvailabilityCalendarFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> if (value) DayLoadListener(fragment).loadDays()
            1 -> fragment.pendingUpdate = value
            2 -> if (value) fragment.updateDayViews(null)
        }
    }
}
