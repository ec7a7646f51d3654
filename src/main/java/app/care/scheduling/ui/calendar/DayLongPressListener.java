/*
 * Maps a long-pressed column back to its position in the activity's day list and selects it.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.DayView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.sdk.model.calendar.CalendarDay;

/** A long press on a day column selects that day. */
public class DayLongPressListener implements availability.LongPressListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;
  public final CalendarDay day;

  public DayLongPressListener(ProviderCalendarActivity.WeekAdapter weekAdapter, CalendarDay day) {
    this.weekAdapter = weekAdapter;
    // Throws ClassCastException unless the adapter's context is a ProviderCalendarActivity.
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
    this.day = day;
  }

  @Override
  public void onLongPress(DayView view) {
    int position = activity.days.indexOf(day);
    // indexOf gives -1 when day is no longer in the list, and then nothing is selected.
    if (position > -1) {
      activity.selectDay(position);
    }
  }
}
