package tracking

import analytics.AnalyticsTracker

/** The older screens' analytics calls: an event by category, action and label, and an action taken on a screen. */
object LegacyTracker {
    @JvmStatic
    fun trackEvent(category: String, action: String, label: String, value: Long) {
        AnalyticsTracker.trackEvent(category, action, label)
    }

    @JvmStatic
    fun trackScreenAction(screen: String, action: String) {
        AnalyticsTracker.trackEvent(screen, action, "")
    }
}
