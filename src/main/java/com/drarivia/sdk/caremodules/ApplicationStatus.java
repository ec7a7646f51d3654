package com.drarivia.sdk.caremodules;

/**
 * Where the member stands with a job's application, as the job's "applicationStatus" names it; the job details
 * screen asks only whether the member already applied.
 */
public enum ApplicationStatus {
    ALREADY_APPLIED;

    /** The status the server names, or null for none this app knows. */
    public static ApplicationStatus fromValue(String value) {
        for (ApplicationStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }
}
