package app.core.sdk.jobs;

import org.json.JSONObject;

/** A job of a seeker's job list: its id, title, service id ("serviceType") and category ("jobCategory"). */
public class JobListItem {
    public final long jobId;
    public final String title;
    public final String serviceId;
    public final String category;

    public JobListItem(JSONObject json) {
        jobId = json.optLong("jobId");
        title = json.has("title") ? json.optString("title") : json.optString("jobTitle");
        serviceId = json.optString("serviceType");
        category = json.optString("jobCategory");
    }
}
