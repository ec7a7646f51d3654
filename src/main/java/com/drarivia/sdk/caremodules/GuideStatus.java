package com.drarivia.sdk.caremodules;

/** What the member did with a post-match guide (the on-the-job and time-tracking guides), as the server keeps it. */
public enum GuideStatus {
    SKIPPED,
    COMPLETED;

    /** The status named, or null for none or an unknown name. */
    public static GuideStatus fromValue(String value) {
        for (GuideStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }
}
