package availability;

/** Hears that a day column changed a booking slot. */
public interface BookingUpdatedListener {
}
