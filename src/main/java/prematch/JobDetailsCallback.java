package prematch;

import com.drarivia.sdk.caremodules.JobInfo;

/** What the hybrid2 job card tells its screen: the job passed, applied to, or the empty view's refine. */
public interface JobDetailsCallback {
    void onPass();

    void onApply(JobInfo jobInfo);

    void onRefine();
}
