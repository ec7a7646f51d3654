package com.drarivia.sdk.caremodules;

import java.io.Serializable;

/** One weekday of the schedule with its hours, as the schedule setup's wheels show them ("08:00 AM"). */
public class TimeRange implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The day's code: SUN, MON, ... SAT. */
    public String day;
    public String startTime;
    public String endTime;

    public TimeRange(String day) {
        this.day = day;
    }
}
