package availability;

import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment;

/** The one-time availability calendar, as its day columns reach it when they change a slot. */
public final class AvailabilityUpdateHandler implements AvailabilityUpdatedListener {
    public final OneTimeAvailabilityCalendarFragment fragment;

    public AvailabilityUpdateHandler(OneTimeAvailabilityCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
