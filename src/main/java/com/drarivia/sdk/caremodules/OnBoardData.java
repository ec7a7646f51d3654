package com.drarivia.sdk.caremodules;

import java.io.Serializable;

/**
 * The other member of a new match as the post-match onboarding screens show them, passed between
 * those screens as a serializable extra.
 */
public class OnBoardData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String imageUrl;
    /** Where the two members stand in the post-match steps. */
    public JobType jobType = JobType.SCHEDULE_PENDING;
}
