/*
 * Starts the caregiver booking detail screen on top of the given activity, with the id carried in
 * the intent's "bookingId" extra.
 */
package app.care.bookings.navigation;

import android.app.Activity;
import android.content.Intent;

import app.care.core.navigation.BookingNavigator;

import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity;

/**
 * Opens a booking's details by its id.
 */
public class BookingNavigatorImpl implements BookingNavigator {
    public void openBooking(Activity activity, String bookingId) {
        Intent intent = new Intent(activity, CaregiverBookingDetailActivity.class);
        // A null id is still put, as a null extra.
        intent.putExtra("bookingId", bookingId);
        activity.startActivity(intent);
    }
}
