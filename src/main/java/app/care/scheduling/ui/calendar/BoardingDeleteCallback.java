/*
 * Takes the server's answer to a boarding delete; on success it removes the event from
 * CalendarManager's local store and from the CalendarDay, then redraws the week.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.care.core.data.network.Severity;
import app.care.sdk.model.calendar.CalendarDay;
import app.core.util.DateUtil;
import network.ApiRequest;

/** A day's boarding availability was deleted on the server: the day drops it and the week is shown again. */
public class BoardingDeleteCallback implements ApiRequest.ResponseListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final CalendarDay day;
  public final ProviderCalendarActivity.DayViewHolder holder;

  public BoardingDeleteCallback(ProviderCalendarActivity.WeekAdapter weekAdapter, CalendarDay day,
      ProviderCalendarActivity.DayViewHolder holder) {
    this.weekAdapter = weekAdapter;
    this.day = day;
    this.holder = holder;
  }

  @Override
  public void onResponse(Severity severity, String message) {
    if (severity == Severity.OK && day.boardingAvailability != null) {
      // The event id is read here, before the field is cleared below; the day's date string is
      // parsed as day/month/year.
      CalendarManager.getInstance().delete(day.boardingAvailability.eventId,
          DateUtil.parseDate(day.date, "dd/MM/yyyy"));
      day.boardingAvailability = null;
    }
    // The week is redrawn even on failure, and the slot then stays in place.
    weekAdapter.notifyDataSetChanged();
  }
}
