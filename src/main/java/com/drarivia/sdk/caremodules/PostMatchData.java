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
    /** The schedule's id, where the schedule setup starts (its step), and its state. */
    public long scheduleId;
    public OnboardingStep step = OnboardingStep.START_DATE;
    public PostMatchStatus status = PostMatchStatus.NOT_AVAILABLE;

    /** Whether the match's schedule was just changed, and whether it has one in use. */
    public boolean active;
    public boolean hasSchedule;

    /** The other member's name, the day the job starts, and whether its schedule may still be edited. */
    public String name;
    public java.util.Date startDate;
    public boolean canEdit;
    /** The current pay period's time sheet, if the match has one. */
    public TimeSheet timeSheet;
    public long timeSheetId;
    /** Where the family (quizlet) and the caregiver (providerQuizlet) stand with the job checklist; the reminders. */
    public boolean quizletDone;
    public boolean providerQuizletDone;
    public boolean reminderDone;
    public boolean reminderEnabled;
    /** Whether the pay rate and the schedule are set up. */
    public boolean payRateSet;
    public boolean scheduleSet;
}
