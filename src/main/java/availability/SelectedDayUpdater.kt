package availability

import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment

/** Draws the one-time calendar's picked day again (kind 0), once the current layout pass is over. */
class SelectedDayUpdater(val fragment: OneTimeAvailabilityCalendarFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.updateDayViews(fragment.selectedDay)
    }
}
