/*
 * Keeps the adapter, the owning calendar activity and the scrolled column's holder together for
 * scroll callbacks.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** A day column's scrolling, reported to the calendar screen that holds the column. */
public class DayScrollListener implements availability.ScrollListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;
  public final ProviderCalendarActivity.DayViewHolder holder;

  public DayScrollListener(ProviderCalendarActivity.WeekAdapter weekAdapter, ProviderCalendarActivity.DayViewHolder holder) {
    this.weekAdapter = weekAdapter;
    // The adapter's context must be a ProviderCalendarActivity, or this cast throws
    // ClassCastException.
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
    this.holder = holder;
  }
}
