package discovery

import analytics.AnalyticsTracker

/** Tells the analytics what a caregiver did with a job, and of which kind it was. */
class DiscoveryTracker {
    fun trackDiscoveryAction(action: JobAction, type: JobType) {
        AnalyticsTracker.getInstance().trackEvent("Job Discovery " + action.name + " " + type.name)
    }
}
