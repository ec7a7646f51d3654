package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** The day columns of the calendar's week (in add-availability mode) report their changes to the calendar screen. */
public class AvailabilityUpdatedListener implements availability.AvailabilityUpdatedListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;

  public AvailabilityUpdatedListener(ProviderCalendarActivity.WeekAdapter weekAdapter) {
    this.weekAdapter = weekAdapter;
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
  }
}
