/*
 * Attachment describing a job, built either from a JSON message whose "content" then "job" object
 * supplies id, service id, status, start date and title, or from explicit values. The child count
 * and hourly-rate range can be set only through the value constructor; the JSON path leaves them
 * null.
 */
package com.drarivia.sdk.models;

import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAttachment extends Attachment {

    private long mJobId;
    private String msServiceId;
    private boolean mbJobOpen = true;
    private String msStartDate;
    private String msTitle;
    private Integer numberOfChildren;
    private Integer hourlyRateFrom;
    private Integer hourlyRateTo;

    public JobAttachment() {
        super();
    }

    /**
     * Keys are read in order, and the first missing or mistyped key throws JSONException, which is
     * logged at verbose level, so the fields after it keep their defaults: 0, null, and true for
     * mbJobOpen.
     */
    public JobAttachment(JSONObject content)
    {
        super(content);

        try {
            JSONObject jobAttachment = content.getJSONObject("content").getJSONObject("job");
            mJobId = jobAttachment.getLong("jobId");
            msServiceId = jobAttachment.getString("serviceId");
            String jobStatus = jobAttachment.getString("jobStatus");
            // Any status other than exactly "O", including lowercase "o", marks the job as closed.
            mbJobOpen = jobStatus.equals("O");
            msStartDate = jobAttachment.getString("jobStartDate");
            msTitle = jobAttachment.getString("jobTitle");

        } catch (JSONException e) {
            Log.v("JobAttachment ", " " + e.toString());
        }
    }

    public JobAttachment(String attachmentType,
                         Long jobId,
                         String title,
                         boolean jobOpenStatus,
                         String jobStartDate,
                         String serviceId,
                         Integer numberOfChildren,
                         Integer hourlyRateFrom,
                         Integer hourlyRateTo)
    {
        // jobId is unboxed into a long here, so a null jobId throws NullPointerException.
        super(attachmentType);
        mJobId = jobId;
        msServiceId = serviceId;
        mbJobOpen = jobOpenStatus;
        msStartDate = jobStartDate;
        msTitle = title;
        this.numberOfChildren = numberOfChildren;
        this.hourlyRateFrom = hourlyRateFrom;
        this.hourlyRateTo = hourlyRateTo;
    }

    /**
     * Placeholder job: id 0, closed, empty title and date, zero children and no rate range.
     */
    public static JobAttachment createDefaultJobAttachment () {
        return new JobAttachment("job", Long.valueOf(0L), "", false, "","UNKNOWN__", 0,null,null);
    }

    public Integer getHourlyRateFrom() {
        return hourlyRateFrom;
    }

    public Integer getHourlyRateTo() {
        return hourlyRateTo;
    }

    public long getJobId() {
        return mJobId;
    }

    public boolean getJobOpenStatus() {
        return mbJobOpen;
    }

    /**
     * Null when built from JSON or when no count was given.
     */
    public @Nullable Integer getNumberOfChildren () {
        return numberOfChildren;
    }

    public String getServiceId(){
        return msServiceId;
    }

    public String getStartDate(){
        return msStartDate;
    }

    public String getTitle() {
        return msTitle;
    }
}
