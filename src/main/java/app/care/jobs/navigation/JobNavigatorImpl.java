package app.care.jobs.navigation;

import android.app.Activity;

import com.drarivia.prematch.ui.JobDetailsActivity;

import app.care.core.navigation.JobNavigator;

/** Opens a job's details by its id. */
public class JobNavigatorImpl implements JobNavigator {
    public void openJobDetail(Activity activity, long jobId) {
        JobDetailsActivity.show(activity, jobId);
    }
}
