package availability

import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment

/** Whether the one-time calendar's week list is being scrolled; the calendar holds back redrawing its days meanwhile. */
class CalendarScrollListener(val fragment: OneTimeAvailabilityCalendarFragment) {
    fun onScrolling(scrolling: Boolean) {
        fragment.pendingUpdate = scrolling
    }
}
