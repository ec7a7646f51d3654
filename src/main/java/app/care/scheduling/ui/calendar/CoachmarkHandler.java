package app.care.scheduling.ui.calendar;

import com.drarivia.sdk.models.Event;

/** Hears each step of the availability coachmark (1 to 4) with the event it placed. */
public interface CoachmarkHandler {
  void onCoachmark(int step, Event event);
}
