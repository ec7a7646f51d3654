/*
 * Sends the tap to the week adapter's static add or delete helper, passing the day and its row
 * holder so the matching callback can update them.
 */
package app.care.scheduling.ui.calendar;

import android.view.View;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.sdk.model.calendar.CalendarDay;

/** A tap on a day's boarding strip marks the day available for boarding, or clears it. */
public class BoardingClickListener implements View.OnClickListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final CalendarDay day;
  public final ProviderCalendarActivity.DayViewHolder holder;

  public BoardingClickListener(ProviderCalendarActivity.WeekAdapter weekAdapter, CalendarDay day,
      ProviderCalendarActivity.DayViewHolder holder) {
    this.weekAdapter = weekAdapter;
    this.day = day;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // A null slot means no boarding yet, so the tap adds one; any existing slot is deleted
    // instead, which makes each tap a toggle.
    if (day.boardingAvailability == null) {
      ProviderCalendarActivity.WeekAdapter.addBoardingAvailability(weekAdapter, day, holder);
    } else {
      ProviderCalendarActivity.WeekAdapter.deleteBoardingAvailability(weekAdapter, day, holder);
    }
  }
}
