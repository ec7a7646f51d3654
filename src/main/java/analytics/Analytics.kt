package analytics

/** The dashboard's analytics: its module taps and its screen views, sent through the app's AnalyticsTracker. */
class Analytics private constructor() {

    fun trackModuleEvent(moduleName: String, position: Int, actionName: String) {
        AnalyticsTracker.getInstance().trackEvent("Dashboard Module",
            mapOf("module_name" to moduleName, "position" to position.toString(), "action" to actionName))
    }

    fun onScreenViewed() {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", "Dashboard")
    }

    /** A tap on a card's element (a call to action, an availability card), with what it told. */
    fun trackCardEvent(event: String, attributes: Map<String, String>) {
        AnalyticsTracker.getInstance().trackEvent(event, attributes)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun singleton(): Analytics = instance
    }
}
