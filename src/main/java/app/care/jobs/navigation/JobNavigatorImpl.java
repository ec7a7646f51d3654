package app.care.jobs.navigation;

import android.app.Activity;
import android.content.Intent;

import app.care.core.navigation.JobNavigator;

/**
 * Opens a job's details by its id. The jobs screen is named by its class name, as a navigator of one feature names
 * another's screen.
 */
public class JobNavigatorImpl implements JobNavigator {
    private static final String JOB_DETAILS = "com.drarivia.prematch.ui.JobDetailsActivity";

    public void openJobDetail(Activity activity, long jobId) {
        Intent intent = new Intent().setClassName(activity, JOB_DETAILS);
        intent.putExtra("job_id", jobId);
        activity.startActivity(intent);
    }
}
