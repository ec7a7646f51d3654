package app.care.sdk.model.calendar;

import com.drarivia.sdk.models.Event;

import app.base.core.model.booking.Booking;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * One day column of the provider calendar: its date as dd/MM/yyyy and in parts (day and month
 * zero-padded, e.g. "05" and "03"), its short weekday name ("Sun"), whether it is today, already
 * past or selected, its events, and its boarding availability or booking when it has one.
 */
public class CalendarDay implements Serializable {
  public String date;
  public String day;
  public String month;
  public String year;
  public String dayName;
  public boolean isToday;
  public boolean isPast;
  public boolean selected;
  public List<Event> events = new ArrayList<>();
  public app.booking.model.CalendarEvent boardingAvailability;
  public Booking boardingBooking;

  /**
   * A day from its text "dd MM yyyy Weekday" (e.g. "26 02 2015 Sunday"), its month as a number
   * text as the caller has it (the text's own, zero-padded, is kept), its events, whether it is
   * past, and its boarding availability (may be null).
   */
  public CalendarDay(String dayText, String month, List<Event> events, boolean isPast,
      app.booking.model.CalendarEvent boardingAvailability) {
    String[] parts = dayText.split(" ");
    this.day = parts[0];
    this.month = parts[1];
    this.year = parts[2];
    this.dayName = parts[3].substring(0, 3);
    this.date = day + "/" + this.month + "/" + year;
    this.events = events;
    this.isPast = isPast;
    this.boardingAvailability = boardingAvailability;
  }

  /** The day of calendar, compared with today. */
  public CalendarDay(Calendar calendar, Calendar today) {
    this(new SimpleDateFormat("dd MM yyyy EEEE", Locale.US).format(calendar.getTime()), null,
        new ArrayList<Event>(), false, null);
    int dayOfYear = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    int todayOfYear = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);
    this.isToday = dayOfYear == todayOfYear;
    this.isPast = dayOfYear < todayOfYear;
  }

  /** The full English name of month (1 for January). */
  public static String getMonthName(int month) {
    return new DateFormatSymbols(Locale.US).getMonths()[month - 1];
  }

  /**
   * The days the calendar shows around today: from the Sunday four weeks before this week through
   * the Saturday twelve weeks after it, so that every week starts on a Sunday.
   */
  public static List<CalendarDay> weeksAround(Calendar today) {
    Calendar calendar = (Calendar) today.clone();
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    calendar.add(Calendar.DATE, -28);
    List<CalendarDay> days = new ArrayList<>();
    for (int i = 0; i < 17 * 7; i++) {
      days.add(new CalendarDay(calendar, today));
      calendar.add(Calendar.DATE, 1);
    }
    return days;
  }

  /**
   * Gives each day as its events its availability (slots, by "yyyy/MM/dd" and id) and its device
   * calendar events (nativeEvents, the same way); either may be null.
   */
  public static void fillEvents(List<CalendarDay> days,
      LinkedHashMap<String, LinkedHashMap<String, app.booking.model.CalendarEvent>> slots,
      LinkedHashMap<String, LinkedHashMap<String, Event>> nativeEvents) {
    for (CalendarDay day : days) {
      String key = day.year + "/" + day.month + "/" + day.day;
      day.events = new ArrayList<>();
      if (slots != null && slots.get(key) != null) {
        for (app.booking.model.CalendarEvent slot : slots.get(key).values()) {
          day.events.add(new Event(key, slot.startTime, slot.endTime, slot.eventId, Event.Type.AVAILABILITY));
        }
      }
      if (nativeEvents != null && nativeEvents.get(key) != null) {
        day.events.addAll(nativeEvents.get(key).values());
      }
    }
  }
}
