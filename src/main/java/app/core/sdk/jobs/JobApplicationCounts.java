package app.core.sdk.jobs;

import org.json.JSONObject;

/**
 * A job's applications counted by bucket (job/application/bucket): each bucket ("all", "favorites", "care_match") with
 * its "total" and "unread".
 */
public final class JobApplicationCounts {
    private static JobApplicationCounts instance;


    public static synchronized JobApplicationCounts getInstance() {
        if (instance == null) {
            instance = new JobApplicationCounts();
        }
        return instance;
    }

    /** Hears a job's counts; null when they could not be had. */
    public interface CountsListener {
        void onCounts(JSONObject jsonObject);
    }

    /** A job of a seeker's job list, with the business model ("businessModel") its applicants screen is laid out for. */
    public static final class JobSummary extends JobListItem {
        public final int businessModel;

        public JobSummary(JSONObject json) {
            super(json);
            businessModel = json.optInt("businessModel");
        }
    }
}
