package analytics

/** The Hoopla booking steps' screen views, sent through the app's analytics tracker. */
object HooplaAnalytics {
    @JvmStatic
    fun trackDateSelectionViewed() {
        AnalyticsTracker.trackAction("Booking", "Date Selection Viewed")
    }

    @JvmStatic
    fun trackTimeSelectionViewed() {
        AnalyticsTracker.trackAction("Booking", "Time Selection Viewed")
    }
}
