package com.drarivia.sdk.caremodules;

/**
 * The buckets a job's applicants are listed by: the applicantType the server takes (mValue) and the label the list's
 * sort shows (mDisplay).
 */
public enum ApplicantType {
    NEWEST("newest", "Newest"),
    FAVORITES("favorites", "Favorites"),
    MOST_REVIEWS("mostReviews", "Most reviews"),
    DECLINED("declined", "Declined");

    public final String mValue;
    public final String mDisplay;

    ApplicantType(String value, String display) {
        this.mValue = value;
        this.mDisplay = display;
    }
}
