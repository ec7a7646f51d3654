package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;
import com.drarivia.sdk.models.Event;

/**
 * A tap on an event: in booking mode it becomes the booking's time and Next is enabled; otherwise
 * it is the event being edited.
 */
public class EventTapListener implements availability.EventTapListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final ProviderCalendarActivity activity;

  public EventTapListener(ProviderCalendarActivity.WeekAdapter weekAdapter) {
    this.weekAdapter = weekAdapter;
    this.activity = (ProviderCalendarActivity) weekAdapter.context;
  }

  @Override
  public void onEventTap(Event event) {
    if (activity.screenMode.equals(ProviderCalendarActivity.ScreenMode.SCHEDULE_BOOKING)) {
      activity.bookingState.selectedEvent = event;
      activity.setNextEnabled(true);
    } else {
      activity.editingEvent = event;
    }
  }
}
