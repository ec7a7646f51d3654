package availability;

import com.drarivia.sdk.models.Event;

/** Hears a tap on an event of a day column. */
public interface EventTapListener {
    void onEventTap(Event event);
}
