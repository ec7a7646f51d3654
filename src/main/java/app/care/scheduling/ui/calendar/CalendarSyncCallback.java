package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

/** The device calendar's events are loaded: the calendar shows its days again with them. */
public class CalendarSyncCallback implements CalendarManager.NativeEventsCallback {
  public final ProviderCalendarActivity.CalendarSyncHelper calendarSyncHelper;

  public CalendarSyncCallback(ProviderCalendarActivity.CalendarSyncHelper calendarSyncHelper) {
    this.calendarSyncHelper = calendarSyncHelper;
  }

  @Override
  public void onNativeEventsLoaded() {
    ProviderCalendarActivity.CalendarSyncHelper.bindCalendar(calendarSyncHelper);
  }
}
