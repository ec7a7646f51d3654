package shared;

import org.json.JSONObject;

import android.text.TextUtils;

import com.drarivia.prematch.ui.JobDetailsActivity;
import com.drarivia.sdk.caremodules.JobInfo;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The classic job details hear, by kind: 1 the job (job/view): kept, with its kind of job and whether it is open, shown
 * in the screen's job header, and the apply button and menu follow it; a job that can't be had shows the server's
 * message. 0 the no-openings dialog's button: back to the search. 12 the applied dialog's button: the screen ends (its result is already set).
 */
public final class ActionCallback implements ResponseCallback, Runnable {
    public final JobDetailsActivity activity;
    public final int kind;

    public ActionCallback(JobDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (kind != 1) {
            return;
        }
        JSONObject data = response == null ? null : response.optJSONObject("data");
        if (status != ServerStatus.OK || data == null) {
            com.bumptech.glide.c_2.showAlert(activity, "", TextUtils.isEmpty(description) ? message : description);
            return;
        }
        JobInfo job = new JobInfo(data);
        activity.jobInfo = job;
        activity.jobType = job.jobTypeCode;
        activity.jobOpen = job.active;
        activity.isLoaded = true;
        ((com.drarivia.prematch.ui.JobMiniProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.drarivia.android.careview.R.id.job_details_header)).bindJob(job, activity.editable);
        if (com.drarivia.sdk.caremodules.UserSession.getInstance().isProvider()) {
            activity.updateApplyButton();
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void run() {
        if (kind == 0 || kind == 12) {
            activity.finish();
        }
    }
}
