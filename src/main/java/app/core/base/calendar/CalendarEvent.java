package app.core.base.calendar;

import java.util.Calendar;

/**
 * The moment an availability change is made; days of it that lie in the past are not added.
 */
public final class CalendarEvent {

    private CalendarEvent() {
    }

    public static Calendar current() {
        return Calendar.getInstance();
    }
}
