package shared.app.core.service.analytics;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsTracker;

/** Reports a caregiver's sent application on the app's analytics: the job, its rate and the credits it took. */
public final class JobApplyTracker {
    public static final JobApplyTracker instance = new JobApplyTracker();

    private JobApplyTracker() {
    }

    public void trackJobApplied(String jobId, String rate, String credits, String boostCredits) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("job_id", jobId);
        attributes.put("rate", rate);
        attributes.put("credits", credits);
        attributes.put("boost_credits", boostCredits);
        AnalyticsTracker.getInstance().track("Job Application Sent", attributes);
    }
}
