package jobkit;

import android.content.Intent;
import android.os.Handler;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import com.drarivia.prematch.ui.ActionClickListener;
import com.drarivia.prematch.ui.JobActivity;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.ServerAttributes;

import org.json.JSONObject;

/**
 * The job form's answers: the form's setup (its ZIP code and attribute sections), the job being edited (fetched,
 * then saved), and the new job's post. A saved or posted job ends the form with RESULT_OK and its "job_id"; a
 * refused call shows the server's message.
 */
public final class ResponseListener implements ResponseCallback {
    public final JobActivity activity;

    public ResponseListener(JobActivity activity) {
        this.activity = activity;
    }

    /** The job asked for (job/view), or the edited job as saved (job/update). */
    @Override
    public void onResponse(JSONObject json, ServerStatus status, String message, String description) {
        if (!ok(status, message)) {
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (activity.jobInfo == null) {
            activity.jobInfo = new JobInfo(data);
            activity.applyJobInfo(false);
        } else {
            activity.resetDialogFragment();
            finish(activity.jobId);
        }
    }

    /** The form's setup (job/post/setup/...). */
    public void onSetupResponse(JSONObject json, ServerStatus status, String message) {
        if (ok(status, message)) {
            activity.serverAttributes = new ServerAttributes(json.optJSONObject("data"));
            new Handler().post(new ActionClickListener(activity, false));
        }
    }

    /** The new job's post (job/post/...): its "jobId". */
    public void onJobPosted(JSONObject json, ServerStatus status, String message) {
        if (ok(status, message)) {
            finish(json.optJSONObject("data").optLong("jobId"));
        }
    }

    private boolean ok(ServerStatus status, String message) {
        if (status != ServerStatus.OK) {
            com.bumptech.glide.c_2.showAlert(activity, "", message);
            return false;
        }
        return true;
    }

    private void finish(long jobId) {
        activity.setResult(JobActivity.RESULT_OK, new Intent().putExtra("job_id", jobId));
        activity.finish();
    }
}
