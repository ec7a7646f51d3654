/*
 * Mutable holder of a calendar, date, count and selected-date set.
 */
package com.drarivia.patternlib;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public final class DateRange {
    public Calendar calendar;
    public int count;

    public Date date;

    public HashSet selectedDates;
}
