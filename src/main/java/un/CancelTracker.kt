package un

import analytics.AnalyticsTracker

/** Tells analytics that a cancellation screen was seen. */
class CancelTracker(private val screenName: String) {
    fun track() {
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to screenName))
    }

    fun trackScreenView() = track()
}
