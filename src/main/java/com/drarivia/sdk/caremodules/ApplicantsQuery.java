package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import viewmodel.DeclinedCountObserver;

/**
 * The applicants call of a job (job/applicants): by applicant type, from "start", at most "max" rows; its answer
 * holds the rows ("applicants") and how many the type holds in all ("total").
 */
public final class ApplicantsQuery {
    public final String url = "job/applicants";
    /** The applicant types the server takes, in ApplicantType's order. */
    public final String[] applicantTypes;
    public final long jobId;

    private ApplicantsQuery(long jobId) {
        this.jobId = jobId;
        ApplicantType[] types = ApplicantType.values();
        applicantTypes = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            applicantTypes[i] = types[i].mValue;
        }
    }

    public static ApplicantsQuery create(long jobId) {
        return new ApplicantsQuery(jobId);
    }

    /** Hands the total of an answer to the declined count's observer; an answer without data counts none. */
    public void onDeclinedCountResponse(JSONObject response, DeclinedCountObserver observer) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        observer.onCount(data == null ? 0 : data.optInt("total", 0));
    }
}
