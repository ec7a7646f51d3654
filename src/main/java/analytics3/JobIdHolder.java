/*
 * Records a job ID once per object. The first setJobId call stores it, a later call with the same
 * ID does nothing, and a different ID throws IllegalArgumentException (for example, 5 and then 7).
 */
package analytics3;

import helpers.PreferencesHelper;

public abstract class JobIdHolder {
    public boolean jobIdSet;
    public int jobId;

    public final void setJobId(int jobId) {
        if (!this.jobIdSet) {
            this.jobIdSet = true;
            this.jobId = jobId;
        } else if (this.jobId != jobId) {
            throw new IllegalArgumentException(PreferencesHelper.stringBuilderOf("Given job ID ", jobId, " is different than previous ").append(this.jobId).toString());
        }
    }
}
