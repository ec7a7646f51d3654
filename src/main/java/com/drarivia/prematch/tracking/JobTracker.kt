package com.drarivia.prematch.tracking

import analytics.AnalyticsTracker
import com.drarivia.sdk.models.JobDetails

/** Tells the analytics which job a caregiver looked at, and whether it was refreshed. */
object JobTracker {
    @JvmStatic
    fun update(refreshed: Boolean, jobDetails: JobDetails) {
        val properties = HashMap<String, String?>()
        properties["job_id"] = jobDetails.mJobId.toString()
        properties["service_id"] = jobDetails.mServiceName
        properties["refreshed"] = refreshed.toString()
        AnalyticsTracker.getInstance().logEvent("Job Viewed", properties)
    }
}
