package app.core.messages.compose;

import com.drarivia.android.inbox.MessageComposeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.sdk.model.Job;

/** The seeker's jobs a message can carry: kept on the screen (none when the answer failed) and offered. */
public final class JobListCallback implements ResponseCallback {
    private final MessageComposeActivity activity;

    public JobListCallback(MessageComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String message, String description) {
        ArrayList<Job> jobs = new ArrayList<>();
        JSONObject data = status == ServerStatus.OK && json != null ? json.optJSONObject("data") : null;
        JSONArray list = data == null ? null : data.optJSONArray("jobs");
        for (int i = 0; list != null && i < list.length(); i++) {
            jobs.add(Job.fromJson(list.optJSONObject(i)));
        }
        activity.jobs = jobs;
        activity.setupJobPicker();
        // A job attached before the screen was recreated gets its card back.
        for (Job job : jobs) {
            if (activity.jobId > 0 && job.id == activity.jobId) {
                MessageComposeActivity.attachJobCard(activity, job);
            }
        }
    }
}
