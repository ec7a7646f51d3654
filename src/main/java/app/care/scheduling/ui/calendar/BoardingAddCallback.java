/*
 * Runs once CalendarManager answers a boarding add: it looks up the manager's per-date event map
 * for the stored event, attaches it to the CalendarDay, and redraws the week through the adapter.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import java.util.LinkedHashMap;

import app.booking.model.CalendarEvent;
import app.care.sdk.model.calendar.CalendarDay;
import app.attribute.result.ServerStatus;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

/**
 * A day's boarding availability was added: the day takes the whole-day slot kept for it and the week
 * is shown again.
 */
public class BoardingAddCallback implements CalendarManager.AvailabilityCallback {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final CalendarDay day;
  public final java.util.Date date;
  public final ProviderCalendarActivity.DayViewHolder holder;

  public BoardingAddCallback(ProviderCalendarActivity.WeekAdapter weekAdapter, CalendarDay day,
      java.util.Date date, ProviderCalendarActivity.DayViewHolder holder) {
    this.weekAdapter = weekAdapter;
    this.day = day;
    this.date = date;
    this.holder = holder;
  }

  @Override
  public void onResult(ServerStatus severity, String errorMessage, java.util.Date minStartDate,
      CalendarManager.AvailabilityState availRemovedState) {
    // The manager keys its events by the date formatted as year/month/day joined by slashes; with
    // no entry for that key, slots is null.
    LinkedHashMap<String, CalendarEvent> slots = CalendarManager.getInstance().eventsByDate
        .get(new java.text.SimpleDateFormat("yyyy/MM/dd").format(date));
    if (severity == ServerStatus.OK && slots != null) {
      // Each pass overwrites the field, so the day ends up with the last event in the map's
      // insertion order; an empty map leaves the field unchanged.
      for (CalendarEvent slot : slots.values()) {
        day.boardingAvailability = slot;
      }
    }
    // The week is redrawn whether or not the add succeeded.
    weekAdapter.notifyDataSetChanged();
  }
}
