/*
 * Maps each booking status to a pair of string and colour resource ids through one switch,
 * returning a new BookingBadge on every call, with INSTANCE as the shared entry point.
 */
package app.care.common.booking;

import app.care.bookings.model.BookingStatus;
import app.care.common.R;

/** The label and colour each booking status shows with on a conversation's booking card. */
public final class BookingBadges {
    public static final BookingBadges INSTANCE = new BookingBadges();

    public BookingBadge forStatus(BookingStatus status) {
        // A null status throws NullPointerException, as switching on an enum calls ordinal().
        switch (status) {
            case REQUESTED:
                return new BookingBadge(R.string.booking_status_new_request, R.color.orange);
            case ACCEPTED:
                return new BookingBadge(R.string.booking_status_booking_confirmed, R.color.pl_green);
            case DECLINED:
                return new BookingBadge(R.string.booking_status_unavailable, R.color.pl_red);
            case CANCELED:
                return new BookingBadge(R.string.booking_status_booking_cancelled, R.color.pl_red);
            case EXPIRED:
                return new BookingBadge(R.string.booking_status_request_expired, R.color.gray_text);
            // COMPLETED reaches this default, as would any status without its own case.
            default:
                return new BookingBadge(R.string.booking_status_booking_completed, R.color.gray_text);
        }
    }
}
