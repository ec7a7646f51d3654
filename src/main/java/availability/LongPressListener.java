package availability;

import com.drarivia.scheduling.ui.providerAvailability.DayView;

/** Hears a long press on a day column. */
public interface LongPressListener {
    void onLongPress(DayView view);
}
