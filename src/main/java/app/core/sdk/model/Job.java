package app.core.sdk.model;

import org.json.JSONObject;

import java.util.Date;

/** One of a seeker's jobs that a message can carry: its id, title and times (no end time: open-ended). */
public final class Job {
    public long id;
    public String title;
    public Date startTime;
    public Date endTime;

    public static Job fromJson(JSONObject json) {
        Job job = new Job();
        job.id = json.optLong("jobId");
        job.title = json.optString("jobTitle");
        job.startTime = new Date(json.optLong("startTime"));
        job.endTime = json.has("endTime") ? new Date(json.optLong("endTime")) : null;
        return job;
    }
}
