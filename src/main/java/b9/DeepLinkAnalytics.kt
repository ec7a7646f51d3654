package b9

import analytics.AnalyticsTracker
import app.AppComponent

/** Logs that a screen was opened from a push notification or a deep link, with the member's id and what it is about. */
class DeepLinkAnalytics {
    fun track(
        application: AppComponent,
        screen: String?,
        memberUuid: String?,
        fromNotificationCenter: Boolean,
        campaign: String?,
        source: String?,
        content: String?
    ) {
        val attributes = linkedMapOf<String, Any?>(
            "screen" to (screen ?: application.javaClass.simpleName),
            "memberUuid" to memberUuid,
            "fromNotificationCenter" to fromNotificationCenter,
            "campaign" to campaign,
            "source" to source,
            "content" to content
        )
        AnalyticsTracker.getInstance().trackEvent("Deep Link Opened", attributes.filterValues { it != null })
    }
}
