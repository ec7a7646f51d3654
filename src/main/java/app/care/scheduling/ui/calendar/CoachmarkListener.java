package app.care.scheduling.ui.calendar;

import android.util.Log;

import com.drarivia.scheduling.ui.providerAvailability.CoachDayView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.sdk.models.Event;

import java.text.ParseException;

/**
 * The coachmark's last step (4, the block confirmed): the coachmark is kept as seen for this member
 * and the calendar opens the placed block for editing.
 */
public class CoachmarkListener implements CoachDayView.CoachmarkListener, CoachmarkHandler {
  public final ProviderCalendarActivity activity;

  public CoachmarkListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCoachmark(int step, Event event) {
    if (step == 4) {
      activity.saveCoachmarkState();
      try {
        ProviderCalendarActivity.openEventEdit(activity, event);
      } catch (ParseException e) {
        Log.e("Coachmark", "event date " + event.eventDate, e);
      }
    }
  }
}
