package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** The calendar coachmark's taps: stray ones (not a press and hold) bring up its tip. */
public class CoachTapListener extends CalendarTapHandler {
  public CoachTapListener(ProviderCalendarActivity activity) {
    super(activity);
  }
}
