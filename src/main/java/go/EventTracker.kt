package go

import analytics.AnalyticsTracker
import com.drarivia.sdk.experience.SchedulerInterface

/** The one-time-care lead's analytics events. */
object EventTracker {
    /** Where the lead pages send their other events. */
    @JvmStatic
    val tracker: AnalyticsTracker get() = AnalyticsTracker.getInstance()

    /** A sitter request went out; [hasOpted] tells whether the family took text updates. */
    @JvmStatic
    fun trackLeadRequestSent(hasOpted: Boolean, otcSource: SchedulerInterface.OTCSource) {
        AnalyticsTracker.getInstance().track(
            "Lead Request Sent",
            mapOf("has_opted" to hasOpted, "rebook" to (otcSource is SchedulerInterface.OTCSource.Rebook))
        )
    }
}
