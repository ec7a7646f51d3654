package analytics

import com.drarivia.helper.AppHelper

/** Category/action events of the member screens, sent through the app's analytics tracker. */
object EventTracker {
    @JvmStatic
    fun trackEvent(category: String, action: String) {
        AnalyticsTracker.trackAction(category, action)
    }

    @JvmStatic
    fun trackEventWithLabel(category: String, action: String, label: String, value: Long) {
        AppHelper.trackEvent(category, action, label, value)
    }

    /** A caregiver's application: the job, the candidates it had and the credits it cost ("0" for none). */
    @JvmStatic
    fun logEvent(jobId: String, candidateCount: String, credits: String) {
        AppHelper.trackEvent("Job Applied", jobId, "candidates $candidateCount, credits $credits", 0L)
    }
}
