package analytics

/** Screen-view logging for screens that name themselves by their analytics path. */
object CollectionUtils {
    @JvmStatic
    fun logScreenView(screenName: String) {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", screenName)
    }
}
