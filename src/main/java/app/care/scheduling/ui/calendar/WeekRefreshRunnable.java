/*
 * Running it makes the activity's week adapter rebind every day cell, so changed days show again.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** Shows the week's days again. */
public class WeekRefreshRunnable implements Runnable {
  public final ProviderCalendarActivity activity;

  public WeekRefreshRunnable(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // notifyDataSetChanged rebinds all items, not only the days that changed.
    activity.weekAdapter.notifyDataSetChanged();
  }
}
