package model;

import com.drarivia.sdk.models.Event;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One day of the availability calendar with its events. Its date parts are kept as text: year, month and day
 * ("2024", "03", "05"), the date and key as "2024/03/05", the day's short name ("Tue"). The events are one list, under
 * both names the calendar's classes give it; pending bookings are the ones not settled yet.
 */
public final class EventTapListener {
    public final String year;
    public final String month;
    public final String day;
    public final String date;
    public final String dateKey;
    public final String dayName;
    public final boolean isToday;
    public final ArrayList<Event> events = new ArrayList<>();
    public final ArrayList<Event> mEvents = events;
    public final ArrayList<Object> pendingBookings = new ArrayList<>();

    public EventTapListener(LocalDate localDate, LocalDate today) {
        year = String.valueOf(localDate.getYear());
        month = String.format(Locale.US, "%02d", localDate.getMonthValue());
        day = String.format(Locale.US, "%02d", localDate.getDayOfMonth());
        date = year + "/" + month + "/" + day;
        dateKey = date;
        dayName = localDate.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US);
        isToday = localDate.equals(today);
    }
}
