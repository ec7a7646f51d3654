package bookingevents

import analytics.AnalyticsTracker

/** The classic booking steps' screen views, sent through the app's analytics tracker. */
object BookingScreenEvents {
    @JvmStatic
    fun onDateSelectionViewCreated() {
        AnalyticsTracker.trackAction("Booking", "Date Selection Viewed")
    }

    @JvmStatic
    fun onTimeSelectionViewCreated() {
        AnalyticsTracker.trackAction("Booking", "Time Selection Viewed")
    }
}
