package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.Date;

/** One day of a time sheet: when the work started and ended ("h:mm a"), its hours and notes. */
public class TimeSheetEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public Date date;
    public String start;
    public String end;
    public double workedHours;
    public double scheduledHours;
    public String notes;
    public String editedBy;
    public String editedDate;
    public String editedTime;
}
