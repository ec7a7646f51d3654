package jobs;

import android.content.Context;

/**
 * Runs the analytics dispatch job for its job service; the service is told through its job callback
 * when the job has ended (TaskRunnable case 10).
 */
public final class AnalyticsJobHelper {
    public final Context service;

    public AnalyticsJobHelper(Context service) {
        this.service = service;
    }
}
