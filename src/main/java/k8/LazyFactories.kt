package k8

import analytics.AnalyticsTracker
import b9.DeepLinkAnalytics

/** The makers of the conversation screen's lazily made helpers. */
object LazyFactories {
    @JvmField
    val deepLinkAnalytics: () -> DeepLinkAnalytics = { DeepLinkAnalytics() }

    @JvmField
    val secondary: () -> AnalyticsTracker = { AnalyticsTracker.getInstance() }
}
