package analytics

/** Screen-view logging for screens that name themselves by their analytics path. */
object CollectionUtils {
    @JvmStatic
    fun logScreenView(screenName: String) {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", screenName)
    }

    /** An event of a category, with its label and value. */
    @JvmStatic
    fun trackEvent(category: String, action: String, label: String, value: Long) {
        AnalyticsTracker.getInstance().trackEvent(category, action, value)
        AnalyticsTracker.trackEvent(category, action, label)
    }

    /** An event of a category with its action, as the profile screens log a tap. */
    @JvmStatic
    fun logEvent(category: String, action: String) {
        AnalyticsTracker.trackEvent(category, action, "")
    }
}
