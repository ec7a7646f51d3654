/*
 * Finds the tapped column's day by comparing dates, since the view carries a date and not a list
 * position.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.DayView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** A tap on a day column selects the day it shows. */
public class DaySingleTapListener implements availability.SingleTapListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;

  public DaySingleTapListener(ProviderCalendarActivity.WeekAdapter weekAdapter) {
    this.weekAdapter = weekAdapter;
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
  }

  @Override
  public void onSingleTap(DayView view) {
    // A linear scan: the first equal date wins and return stops the search, while no match selects
    // nothing.
    for (int i = 0; i < activity.days.size(); i++) {
      if (activity.days.get(i).date.equals(view.getRepresentingDate())) {
        activity.selectDay(i);
        return;
      }
    }
  }
}
