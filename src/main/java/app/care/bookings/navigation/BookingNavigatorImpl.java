package app.care.bookings.navigation;

import android.app.Activity;
import android.content.Intent;

import app.care.core.navigation.BookingNavigator;

/**
 * Opens a booking's details by its id. The scheduling screen is named by its class name, as a navigator of one
 * feature names another's screen.
 */
public class BookingNavigatorImpl implements BookingNavigator {
    private static final String BOOKING_DETAIL = "com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity";

    public void openBooking(Activity activity, String bookingId) {
        Intent intent = new Intent().setClassName(activity, BOOKING_DETAIL);
        intent.putExtra("bookingId", bookingId);
        activity.startActivity(intent);
    }
}
