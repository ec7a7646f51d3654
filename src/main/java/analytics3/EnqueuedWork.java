/*
 * Pairs a dequeued JobWorkItem with the engine that produced it.
 */
package analytics3;

import android.app.job.JobWorkItem;

public final class EnqueuedWork {
    public final JobWorkEngine engine;
    public final JobWorkItem workItem;

    public EnqueuedWork(JobWorkEngine jobWorkEngine, JobWorkItem jobWorkItem) {
        this.engine = jobWorkEngine;
        this.workItem = jobWorkItem;
    }
}
