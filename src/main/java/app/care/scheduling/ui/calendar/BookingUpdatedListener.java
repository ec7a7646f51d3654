package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** The calendar's day columns in booking mode report the chosen booking time to the calendar screen. */
public class BookingUpdatedListener implements availability.BookingUpdatedListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;

  public BookingUpdatedListener(ProviderCalendarActivity.WeekAdapter weekAdapter) {
    this.weekAdapter = weekAdapter;
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
  }
}
