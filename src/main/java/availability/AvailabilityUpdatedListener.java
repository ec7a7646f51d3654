package availability;

/** Hears that a day column changed an availability slot (an AvailabilityUpdateHandler). */
public interface AvailabilityUpdatedListener {
}
