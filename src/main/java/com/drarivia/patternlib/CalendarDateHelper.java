package com.drarivia.patternlib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility for manually moving through days of the month.
 *
 */
public final class CalendarDateHelper {

    public int windowSize;
    public Calendar tempCalendar;
    public int maxDays;
    public Calendar calendar;
    public Date startDate;
    public int baseOffset;

	/**
	 * Returns the number of days between the given date and the startDate, plus one.
	 * Extends maxDays when the difference exceeds it.
	 *
	 * @param date A date in "MM/dd/yyyy" format
	 * @return the day difference plus one, or 0 if the date can't be parsed
	 */
    public final int daysBetween(String date) {
    	// Starts at -1 so a parse failure returns -1 + 1 = 0, matching the documented result.
    	double diffDays = -1;
        try {

			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            Date currDate = formatter.parse(date);
            if (currDate.after(startDate)) {
                double diff = currDate.getTime() - startDate.getTime();
                // The difference is always taken as a positive count, so dates before and after
                // startDate give the same result; 36 hours rounds up to 2 days.
                diffDays = Math.ceil(diff / (24 * 60 * 60 * 1000));
            } else {
    			double diff = startDate.getTime() - currDate.getTime();
				diffDays = Math.ceil(diff / (24 * 60 * 60 * 1000));
            }
            if (diffDays > maxDays) {
            	// Grows the range to the difference plus a 14-day margin plus baseOffset, e.g. 40
            	// days with baseOffset 0 gives maxDays 54.
            	maxDays = (int) diffDays + 14 + baseOffset;
            }
        } catch (Exception e) {
        }

        // The exception is swallowed, so an unparseable date gives diffDays still -1 and the
        // result 0.
        return ((int) diffDays + 1);
    }

    /**
     * Moves the calendar from the startDate forward or backward by a count of days, depending on the sign
     */
    public final void advanceDays(int days) {
        // Resets to startDate first so repeated calls do not accumulate offsets.
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, days);
    }

    /**
	 * Returns the calendar's day of the month. Hides the day number for
	 * cells within the last week of the range.
	 *
	 * @return the day of the month, or 0 if hidden
	 */
    public final int dayNumber(int i) {
		int currCellDate;
        // Cells whose index is within 7 of maxDays count as the last week, e.g. maxDays 54 hides i
        // from 47 upward.
        if (this.maxDays - i > 7) {
            //get the date number
            currCellDate = calendar.get(Calendar.DATE);
        } else {
        	//hide the day number within the last week of the range
        	currCellDate = 0;
        }
        return currCellDate;
    }

    public final String getMonthName() {
    	// Short month name in the device locale, so the text varies by language.
    	return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }
}
