/*
 * Holds a scheduler job description for one job ID and component, plus the app's JobScheduler. The
 * zero override deadline lets the system run the job without waiting on other constraints.
 */
package analytics3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public final class DeadlineJob extends JobIdHolder {
    public final JobInfo jobInfo;
    public final JobScheduler jobScheduler;

    public DeadlineJob(Context context, ComponentName componentName, int jobId) {
        setJobId(jobId);
        this.jobInfo = new JobInfo.Builder(jobId, componentName).setOverrideDeadline(0L).build();
        this.jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService("jobscheduler");
    }
}
