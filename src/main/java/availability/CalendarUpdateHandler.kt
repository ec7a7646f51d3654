package availability

import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import model.EventTapListener

/**
 * What the one-time calendar does on a change, by kind. Kind 0: a day was picked, so it is drawn with its events.
 * Kind 1: the app's availability changed, so the days take it again.
 */
class CalendarUpdateHandler(val fragment: OneTimeAvailabilityCalendarFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.updateDayViews(value as EventTapListener?)
            1 -> DayLoadListener(fragment).loadDays()
        }
    }
}
