/*
 * Job attachment variant whose constructors fill their own private copies of the job id, service
 * id, open status, start date and title, next to the identically named private fields in
 * JobAttachment. getJobId, getJobOpenStatus and getTitle are overridden to return these copies,
 * while getServiceId, getStartDate and the child-count and rate getters still come from the
 * parent.
 */
package com.drarivia.sdk.models;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JobApplicationAttachment extends JobAttachment {

    private long mJobId;
    private String msServiceId;
    private boolean mbJobOpen = true;
    private String msStartDate;
    private String msTitle;

    /**
     * super(content) has already parsed the same keys into the parent; parsing them again here is
     * what fills this class's copies. A missing key is logged at verbose level and stops parsing,
     * leaving the later fields at their defaults, with mbJobOpen still true.
     */
    public JobApplicationAttachment(JSONObject content)
    {
        super(content);

        try {
            JSONObject jobAttachment = content.getJSONObject("content").getJSONObject("job");
            mJobId = jobAttachment.getLong("jobId");
            msServiceId = jobAttachment.getString("serviceId");
            String jobStatus = jobAttachment.getString("jobStatus");
            mbJobOpen = jobStatus.equals("O");
            msStartDate = jobAttachment.getString("jobStartDate");
            msTitle = jobAttachment.getString("jobTitle");

        } catch (JSONException e) {
            Log.v("JobApplicationAttachment ", " " + e.toString());
        }
    }

    public JobApplicationAttachment(String attachmentType,
                            Long jobId,
                            String title,
                            boolean jobOpenStatus,
                            String jobStartDate,
                            String serviceId,
                            Integer numberOfChildren,
                            Integer hourlyRateFrom,
                            Integer hourlyRateTo)
    {
        super(attachmentType, jobId, title, jobOpenStatus, jobStartDate, serviceId, numberOfChildren, hourlyRateFrom, hourlyRateTo);
        // Reassigns the inherited mType from the type string after the parent constructor has run.
        mType = AttachmentType.getAttachmentType(attachmentType);
        mJobId = jobId;
        msServiceId = serviceId;
        mbJobOpen = jobOpenStatus;
        msStartDate = jobStartDate;
        msTitle = title;
    }

    /**
     * Builds a closed placeholder with job id 0, empty strings, zero children and no rate range.
     */
    public static JobApplicationAttachment createDefaultJobApplicationAttachment () {
        return new JobApplicationAttachment("jobApplication", Long.valueOf(0L), "", false, "", "", 0,null,null);
    }

    @Override
    public long getJobId() {
        return mJobId;
    }

    @Override
    public boolean getJobOpenStatus() {
        return mbJobOpen;
    }

    @Override
    public String getTitle() {
        return msTitle;
    }
}
