package app.core.common.calendar.model;

import java.io.Serializable;

/** A day of the provider's calendar as its screens hand it on: year, month (1 to 12) and day, as text. */
public class CalendarDay implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String year;
    public final String month;
    public final String day;

    public CalendarDay(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
