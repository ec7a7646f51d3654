package com.drarivia.sdk.caremodules;

import java.io.Serializable;

/**
 * A caregiver's job schedule with its pay settings, passed between the schedule and payment screens
 * as a serializable extra.
 */
public class JobSchedule implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Name of the other member, shown in the screen headers. */
    public String displayName;
    public PayMode payMode = PayMode.NONE;
    public PayFrequency payFrequency = PayFrequency.NONE;
    /** Pay rate: per hour for HOURLY, per pay period for SALARY. */
    public double rate;
    public PaymentType paymentType;
    public boolean paymentInfoSet;
    public boolean paymentDisabled;
    public Boolean paymentEnabled;

    /** The caregiver's member id, and the schedule's weekly hours. */
    public long memberId;
    public double hours;
    /** The first day worked; beginDate is the schedule's own start, shown where no start date is set. */
    public java.util.Date startDate;
    public java.util.Date beginDate;
    public java.util.Date firstPayDate;
    /** The card on file ("Visa 4242"), and whether one is added. */
    public String cardLabel;
    public boolean cardAdded;
    public boolean paymentReady;
    /** The schedule's working days with their times. */
    public java.util.ArrayList<TimeSheetEntry> events = new java.util.ArrayList<>();

    /** The schedule's id, and the setup step it stands at (the schedule setup after a match). */
    public long id;
    public OnboardingStep step = OnboardingStep.START_DATE;
    /** Whether the other member's schedule waits for this one's confirmation, and whether the setup may be left. */
    public boolean needsConfirm;
    public boolean skipDisabled;
    /** A start date changed after the setup was completed. */
    public java.util.Date updatedStartDate;
    /** The weekdays worked, each with its hours, as the schedule setup picks them. */
    public java.util.ArrayList<TimeRange> timeSlots = new java.util.ArrayList<>();

    /** Whether the schedule is in use, and whether it was just changed (as the schedule screens answer it). */
    public boolean active;
    public boolean updated;
    /** Whether the schedule and its pay rate are set up, as the schedule and pay rate screens answer them. */
    public boolean scheduleSet;
    public boolean payRateSet;
}
