package com.drarivia.sdk.caremodules;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads a job list answer ("jobList"): one JobInfo per entry, in order. */
public final class JobListParser {
    private JobListParser() {
    }

    public static ArrayList<JobInfo> parse(JSONArray jobs) throws JSONException {
        ArrayList<JobInfo> list = new ArrayList<>();
        for (int i = 0; i < jobs.length(); i++) {
            list.add(new JobInfo(jobs.getJSONObject(i)));
        }
        return list;
    }
}
