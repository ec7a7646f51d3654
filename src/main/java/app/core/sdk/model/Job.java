package app.core.sdk.model;

import com.bumptech.glide.c_2;

import org.json.JSONObject;

import java.util.Date;

/** One of a seeker's jobs that a message can carry: its id, title and times as posted (no end time: open-ended). */
public final class Job {
    public long id;
    public String title;
    public Date startTime;
    public Date endTime;

    public static Job fromJson(JSONObject json) {
        Job job = new Job();
        job.id = json.optLong("jobId");
        job.title = json.optString("jobTitle");
        job.startTime = c_2.parseDate(json.optString("jobStartDate"), "yyyy-MM-dd'T'HH:mm");
        job.endTime = c_2.parseDate(json.optString("jobEndDate"), "yyyy-MM-dd'T'HH:mm");
        return job;
    }
}
