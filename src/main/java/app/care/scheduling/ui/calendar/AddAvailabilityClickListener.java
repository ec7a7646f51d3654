package app.care.scheduling.ui.calendar;

import android.view.View;

import com.drarivia.scheduling.ui.providerAvailability.AddAvailabilityActivity;
import com.drarivia.scheduling.ui.providerAvailability.DayView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.sdk.general.logger.EventLogger;

/**
 * The calendar's plus button: adds availability on the selected day, a three-hour block from the
 * hour shown at the top of the day columns; the calendar refetches the profile when it comes back
 * (request code 450).
 */
public class AddAvailabilityClickListener implements View.OnClickListener {
  public final ProviderCalendarActivity activity;

  public AddAvailabilityClickListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventLogger.logCalEventAdd(true);
    int hour = Math.min(21, Math.max(0, (int) (activity.scrollOffset / DayView.slotHeight)));
    AddAvailabilityActivity.launch(activity, Integer.parseInt(activity.selectedDay.year),
        Integer.parseInt(activity.selectedDay.month) - 1, Integer.parseInt(activity.selectedDay.day),
        hour, hour + 3, false, false, false, false, 450);
  }
}
