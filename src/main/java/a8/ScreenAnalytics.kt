package a8

import analytics.AnalyticsTracker

object ScreenAnalytics {
    /** Tells analytics the member sees the screen [screenName]. */
    @JvmStatic
    fun register(screenName: String) {
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to screenName))
    }
}
