package app.measurement;

import android.app.job.JobParameters;

/**
 * The measurement job service's side of a finished upload job.
 */
public interface MeasurementJobCallback {
    void onJobFinished(JobParameters params);
}
