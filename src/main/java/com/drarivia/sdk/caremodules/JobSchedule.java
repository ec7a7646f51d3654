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
}
