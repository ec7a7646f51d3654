package availability;

import com.drarivia.scheduling.ui.providerAvailability.DayView;

/** Hears a tap on a day column. */
public interface SingleTapListener {
    void onSingleTap(DayView view);
}
