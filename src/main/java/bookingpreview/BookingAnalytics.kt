package bookingpreview

import analytics.AnalyticsTracker

/** The booking screens' analytics: the app's tracker. */
object BookingAnalytics {
    val tracker: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    /** Readies the tracker the booking confirmation logs to. */
    fun init() {
        tracker
    }
}
