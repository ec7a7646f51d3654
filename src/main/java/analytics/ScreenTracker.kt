package analytics

/** Tells the app's analytics which screen is shown, by its class name. */
object ScreenTracker {
    @JvmStatic
    fun trackScreen(screenName: String) {
        AnalyticsTracker.getInstance().trackEvent("Screen Shown", screenName)
    }
}
