package app.care.core.model;

import org.threeten.bp.ZonedDateTime;

import app.care.bookings.model.BookingStatus;

/** The booking a conversation is about: its state, when it takes place, and the time a request must be answered by. */
public class BookingCard {
    public String bookingId;
    public BookingStatus status;
    public String label;
    public ZonedDateTime deadline;


    public String getLabel() {
        return label;
    }
}
