package com.drarivia.sdk.caremodules;

/**
 * Where the two members of a match stand in the post-match steps, as the welcome screen reads it from the
 * onboarding data: the schedule still to set up, the job guide still to finish, or the schedule done.
 */
public enum JobType {
    SCHEDULE_PENDING,
    JOB_GUIDE_PENDING,
    SCHEDULE_COMPLETE;

    /** The step the server names; an unknown or missing one is the first step. */
    public static JobType fromValue(String value) {
        for (JobType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return SCHEDULE_PENDING;
    }
}
