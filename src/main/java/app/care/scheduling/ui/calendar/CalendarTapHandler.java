package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.CoachDayView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** The coach columns' taps, counted against the calendar screen they belong to. */
public class CalendarTapHandler implements CoachDayView.SingleTapListener {
  public final ProviderCalendarActivity activity;

  public CalendarTapHandler(ProviderCalendarActivity activity) {
    this.activity = activity;
  }
}
