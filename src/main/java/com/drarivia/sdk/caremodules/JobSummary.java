package com.drarivia.sdk.caremodules;

import java.io.Serializable;

import org.json.JSONObject;

/** One job of a job search's list: its id and title, as the list entry ("jobId", "title" or "jobTitle") names them. */
public final class JobSummary implements Serializable {
    public final long id;
    public final String title;

    public JobSummary(JSONObject json) {
        this.id = json.optLong("jobId");
        this.title = json.has("title") ? json.optString("title") : json.optString("jobTitle");
    }
}
