package callbacks;

import org.json.JSONObject;

import com.drarivia.prematch.ui.ApplyForHybrid2JobActivity;
import com.drarivia.prematch.ui.JobDetailsHybrid2Activity;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.JobSummary;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.member.StatusCallback;
import jobsearch.JobSearchApi;
import prematch.JobDetailsCallback;

import java.util.List;

/**
 * What the hybrid2 job details screen hears: its job (job/view), a page of the job search, the account sync that
 * refreshes the credits, and the taps on its job card (the fragment's listener).
 */
public final class HooplaViewModel implements ResponseCallback, JobSearchApi.Callback, StatusCallback,
        JobDetailsCallback {
    public final JobDetailsHybrid2Activity activity;

    public HooplaViewModel(JobDetailsHybrid2Activity activity) {
        this.activity = activity;
    }

    /** The job asked for: shown; one that can't be had shows the server's message and, out of tinder mode, ends the screen. */
    @Override
    public void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        activity.jobLoading = false;
        JSONObject data = response == null ? null : response.optJSONObject("data");
        if (status != ServerStatus.OK || data == null) {
            if (activity.tinderMode) {
                activity.advanceJob();
            } else {
                DateUtil.showMessage("", android.text.TextUtils.isEmpty(description) ? message : description, activity)
                        .dismissListener = alert -> activity.finish();
            }
            return;
        }
        activity.jobInfo = new JobInfo(data);
        activity.titleIndex = activity.tinderMode ? Math.max(activity.titleIndex, 1) : activity.titleIndex;
        activity.updateHeader(false);
    }

    /** A page of jobs: it replaces the list (resetSearch) or is added to it, and the first job is loaded. */
    @Override
    public void onJobs(List<JobSummary> jobs, long total, String contextId, ServerStatus status, String message) {
        activity.searchInProgress = false;
        if (status != ServerStatus.OK) {
            activity.showNoMoreResults();
            return;
        }
        if (activity.resetSearch) {
            activity.jobs.clear();
        }
        activity.jobs.addAll(jobs);
        activity.jobsCount = activity.jobs.size();
        activity.totalJobs = total;
        activity.contextId = contextId;
        activity.canSearchMore = activity.searchStart + jobs.size() < total;
        if (activity.jobs.isEmpty()) {
            activity.showNoMoreResults();
        } else if (activity.resetSearch) {
            activity.resetSearch = false;
            activity.prefetchJobs();
        }
    }

    /** The account (and with it the credits) synced: the job card shows the new balance. */
    @Override
    public void onStatus(ServerStatus status, String message) {
        if (activity.jobInfo != null) {
            activity.updateHeader(true);
        }
    }

    /** Pass: in tinder mode the next job; otherwise the screen ends. */
    @Override
    public void onPass() {
        if (activity.tinderMode) {
            activity.advanceJob();
        } else {
            activity.finish();
        }
    }

    /** Apply: the message screen, with the last message written and the search's context. */
    @Override
    public void onApply(JobInfo jobInfo) {
        ApplyForHybrid2JobActivity.launchFromJobDetails(activity, jobInfo, false, activity.lastSavedMessage,
                activity.contextId);
    }

    /** The empty view's call to action: refine the search, as the filter menu does. */
    @Override
    public void onRefine() {
        activity.onOptionsItemSelected(null);
    }
}
