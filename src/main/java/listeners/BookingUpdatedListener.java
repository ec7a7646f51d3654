package listeners;

/**
 * The action a row of the post-match menu stands for, kept as the row's tag; SCHEDULE is the schedule row's.
 */
public final class BookingUpdatedListener {
    public static final BookingUpdatedListener SCHEDULE = new BookingUpdatedListener();
}
