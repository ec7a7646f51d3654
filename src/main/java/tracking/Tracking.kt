package tracking

import analytics.AnalyticsTracker

/** The app's analytics, as the availability onboarding reaches it. */
object Tracking {
    val tracker: AnalyticsTracker get() = AnalyticsTracker.getInstance()
}
