package com.drarivia.sdk.caremodules;

import java.io.Serializable;

/**
 * A match after hiring as the server tells it: where each side stands with the schedule setup
 * (the family primary, the caregiver secondary) and the job schedule itself.
 */
public class PostMatchData implements Serializable {
    private static final long serialVersionUID = 1L;

    public PostMatchStatus primaryStatus = PostMatchStatus.NOT_AVAILABLE;
    public PostMatchStatus secondaryStatus = PostMatchStatus.NOT_AVAILABLE;
    public JobSchedule schedule;

    /** Whether the match's schedule was just changed, and whether it has one in use. */
    public boolean active;
    public boolean hasSchedule;
}
