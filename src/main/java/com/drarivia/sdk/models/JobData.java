/*
 * Serializable summary of one job, read from JSON or supplied as explicit values.
 */
package com.drarivia.sdk.models;

import java.io.Serializable;

import org.json.JSONObject;

import com.drarivia.sdk.caremodules.provider.ServiceType;

public class JobData implements Serializable {

    private static final long serialVersionUID = 1L;

    public long mJobId;
    public String mLabel;
    public String mJobStatus;
    public ServiceType mServiceType;
    public String mJobInfo;


    /**
     * The opt lookups never throw: missing keys give 0 for jobId and "" for label and status, and
     * mServiceType and mJobInfo stay null on this path.
     */
    public JobData(JSONObject jobData)
    {
        this.mJobId = jobData.optLong("jobId");
        this.mLabel = jobData.optString("label");
        this.mJobStatus = jobData.optString("jobStatus");
    }

    public JobData(long jobId, String label, String jobStatus, ServiceType serviceType, String jobInfo)
    {
        this.mJobId = jobId;
        this.mLabel = label;
        this.mJobStatus = jobStatus;
        this.mServiceType = serviceType;
        this.mJobInfo = jobInfo;
    }
}
