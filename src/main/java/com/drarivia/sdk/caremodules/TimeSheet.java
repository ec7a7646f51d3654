package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;

/**
 * One pay period's time sheet of a job schedule: the days worked, their hours and the pay they
 * come to, passed between the time-tracking screens as a serializable extra.
 */
public class TimeSheet implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long scheduleId;
    public TimeSheetStatus status = TimeSheetStatus.NONE;
    public PayMode payMode = PayMode.NONE;
    public PayFrequency payFrequency = PayFrequency.NONE;
    public PaymentType paymentType;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate payDate;
    public LocalDate submittedDate;
    /** The first day of the pay period the sheet belongs to. */
    public LocalDate periodStart;
    /** The days of the period, one entry a day. */
    public ArrayList<TimeSheetEntry> entries = new ArrayList<>();
    /** Scheduled hours, and the hours worked, as shown. */
    public double hours;
    public double totalHours;
    public double overtimeHours;
    public String hoursDisplay;
    public double rate;
    public double hourlyRate;
    public double totalAmount;
    public double totalCharges;
    public double additionalPay;
    public String payAmountText;
    public String note;
    public int maxValue;
    public int daysPastDue;
    public boolean actionEnabled;
    public String reminderRecipient;
    public String editedBy;
    public String editedDate;
    public String editedTime;
}
