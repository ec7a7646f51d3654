package app.care.common.booking;

/** The label and colour a booking's status shows with. */
public final class BookingBadge {
    public final int text;
    public final int color;

    public BookingBadge(int text, int color) {
        this.text = text;
        this.color = color;
    }
}
