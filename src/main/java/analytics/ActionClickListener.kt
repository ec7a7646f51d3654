package analytics

/** Screen views of the member screens, sent through the app's analytics tracker. */
object ActionClickListener {
    @JvmStatic
    fun logScreen(screenName: String) {
        AnalyticsTracker.getInstance().trackScreen(screenName)
    }
}
