package app.core.sdk.jobs;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The answer of job/application/bucket: the counts are kept on JobApplicationCounts and handed to the listener while
 * its screen is still there; a failed call hands it null.
 */
public final class CountsRequestCallback implements ResponseCallback {
    public final JobApplicationCounts counts;
    public final WeakReference<JobApplicationCounts.CountsListener> listener;

    public CountsRequestCallback(JobApplicationCounts counts, WeakReference<JobApplicationCounts.CountsListener> listener) {
        this.counts = counts;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        JSONObject data = status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null;
        JobApplicationCounts.CountsListener countsListener = listener.get();
        if (countsListener != null) {
            countsListener.onCounts(data);
        }
    }
}
