package jobcallbacks;

import android.content.Intent;

import org.json.JSONObject;

import com.drarivia.matching.ui.job.ApplicantsTriageActivity;
import com.drarivia.matching.ui.job.HooplaApplicantsActivity;
import com.drarivia.sdk.caremodules.JobInfo;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The answers of the job screens' job/view calls, by kind. Kind 4: ApplicantsTriageActivity's job, kept on the
 * screen and handed to the Hoopla applicants list (for the triage's result code), whose extras it fills; a job that
 * can't be loaded ends the triage, as a missing job id does. Kind 6: the hybrid2 job details' next job, kept to be
 * shown on the next swipe (prefetch), or shown at once when the swipe is waiting on it.
 */
public final class JobRequestCallback implements ResponseCallback {
    public final Object target;
    public final int kind;
    /** Kind 6: whether the job is fetched ahead of the swipe (true) or the swipe waits on it. */
    public final boolean prefetch;

    public JobRequestCallback(Object target, int kind) {
        this(target, false, kind);
    }

    public JobRequestCallback(Object target, boolean prefetch, int kind) {
        this.target = target;
        this.prefetch = prefetch;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (kind == 6) {
            nextJob(response, status);
            return;
        }
        if (kind != 4) {
            return;
        }
        ApplicantsTriageActivity activity = (ApplicantsTriageActivity) target;
        JSONObject data = response == null ? null : response.optJSONObject("data");
        if (status != ServerStatus.OK || data == null) {
            activity.finish();
            return;
        }
        JobInfo job = new JobInfo(data);
        activity.setJob(job);
        Intent intent = new Intent(activity, HooplaApplicantsActivity.class);
        intent.putExtra("job_id", job.jobId);
        intent.putExtra("job_title", job.jobTitle);
        // Dates in Date.toString()'s form, which the applicants list reads back.
        intent.putExtra("job_date", job.startDate == null ? "" : job.startDate.toString());
        intent.putExtra("job_date_end", job.endDate == null ? "" : job.endDate.toString());
        intent.putExtra("job_service_id", job.serviceType);
        intent.putExtra("job_category", job.jobCategory);
        intent.putExtra("job_boostable", job.boostable);
        activity.startActivityForResult(intent, activity.getTriageRequestCode());
    }

    private void nextJob(JSONObject response, ServerStatus status) {
        com.drarivia.prematch.ui.JobDetailsHybrid2Activity activity =
                (com.drarivia.prematch.ui.JobDetailsHybrid2Activity) target;
        JSONObject data = response == null ? null : response.optJSONObject("data");
        activity.nextJobInfo = status == ServerStatus.OK && data != null ? new JobInfo(data) : null;
        activity.jobIndex++;
        if (!activity.noNextJob) {
            return;
        }
        activity.noNextJob = false;
        if (activity.nextJobInfo != null) {
            activity.advanceJob();
        } else {
            activity.showNoMoreResults();
        }
    }
}
