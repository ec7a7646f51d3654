package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.scheduling.ui.providerAvailability.SnappyLayoutManager;

/** The week settles on a day after a swipe: that day is selected. */
public class WeekSnapListener implements SnappyLayoutManager.SnapListener {
  public final ProviderCalendarActivity activity;

  public WeekSnapListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSnap(int position) {
    if (position > -1 && position < activity.days.size()) {
      activity.selectDay(position);
    }
  }
}
