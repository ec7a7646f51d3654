package w2;

import com.drarivia.patternlib.DateConstants;

import java.util.ArrayList;

/**
 * Day-list helper of the date barrels: the days of a month ("01".."12") in a year, February with
 * 29 days in a leap year.
 */
public final class a_2 {
    public final ArrayList buildDayList(String year, String month) {
        int monthNumber = Integer.parseInt(month);
        if (monthNumber == 2) {
            int yearNumber = Integer.parseInt(year);
            boolean leap = (yearNumber % 4 == 0 && yearNumber % 100 != 0) || yearNumber % 400 == 0;
            ArrayList days = new ArrayList(DateConstants.days28);
            if (leap) {
                days.add("29");
            }
            return days;
        }
        if (monthNumber == 4 || monthNumber == 6 || monthNumber == 9 || monthNumber == 11) {
            return new ArrayList(DateConstants.days30);
        }
        return new ArrayList(DateConstants.days31);
    }
}
