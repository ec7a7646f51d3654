package app.care.bookings.model;

/** A booking's state as a conversation's booking card shows it. */
public enum BookingStatus {
    REQUESTED,
    ACCEPTED,
    DECLINED,
    CANCELED,
    EXPIRED,
    COMPLETED
}
