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
    /** The schedule's id and the other member's name, where the schedule setup starts (its step), and its state. */
    public long scheduleId;
    public String otherMemberName;
    public OnboardingStep step = OnboardingStep.START_DATE;
    public PostMatchStatus status = PostMatchStatus.NOT_AVAILABLE;

    /** Whether the match's schedule was just changed, and whether it has one in use. */
    public boolean active;
    public boolean hasSchedule;
}
