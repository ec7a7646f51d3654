package app.core.common.data.booking;

/** The booking detail kept between the booking screens; reset() drops it (the splash does at each launch). */
public final class BookingDetailViewModel {
    public static String bookingId;
    public static Object booking;

    private BookingDetailViewModel() {
    }

    public static void reset() {
        bookingId = null;
        booking = null;
    }
}
