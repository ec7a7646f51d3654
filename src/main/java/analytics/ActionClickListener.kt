package analytics

/** Screen views of the member screens, sent through the app's analytics tracker. */
object ActionClickListener {
    @JvmStatic
    fun logScreen(screenName: String) {
        AnalyticsTracker.getInstance().trackScreen(screenName)
    }

    /** The applicants list's name for the same screen view. */
    @JvmStatic
    fun trackScreen(screenName: String) {
        logScreen(screenName)
    }
}
