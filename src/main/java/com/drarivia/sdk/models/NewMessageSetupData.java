/*
 * Prefilled subject, message, job-attachment requirement and job list, parsed from one JSON
 * object.
 */
package com.drarivia.sdk.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMessageSetupData {

    public String msSubject;
    public String msMessage;
    public boolean mbIsJobAttachMandatory;
    public ArrayList<JobData> mJobDataList;

    public NewMessageSetupData(JSONObject info) throws JSONException {
        mJobDataList = new ArrayList<>();

        msSubject = info.optString("subject");
        msMessage = info.optString("message");
        mbIsJobAttachMandatory = info.optBoolean("isJobAttachMandatory");
        // A missing or non-array "jobList" leaves mJobDataList empty rather than null.
        JSONArray jobDataList = info.optJSONArray("jobList");

        if(jobDataList != null)
        {
            for (int index = 0; index < jobDataList.length(); index++) {
                // Each element must be a JSON object; any other value throws ClassCastException,
                // not JSONException.
                JSONObject jobData = (JSONObject) jobDataList.get(index);
                JobData job = new JobData(jobData);
                mJobDataList.add(job);
            }
        }
    }
}
