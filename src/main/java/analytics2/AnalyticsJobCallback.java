package analytics2;

import android.app.job.JobParameters;

/**
 * The analytics job service's side of a finished dispatch job.
 */
public interface AnalyticsJobCallback {
    void onJobFinished(JobParameters params);
}
