/*
 * Six accessors, each returning the navigator for one area (booking, general app, reviews,
 * reports, payments, jobs); whoever implements the interface decides which instance each call
 * returns.
 */
package app.care.messaging.internal.di;

import app.care.core.navigation.AppNavigator;
import app.care.core.navigation.BookingNavigator;
import app.care.core.navigation.JobNavigator;
import app.care.core.navigation.PaymentNavigator;
import app.care.core.navigation.ReportNavigator;
import app.care.core.navigation.ReviewNavigator;

/** The navigators the conversation asks the application's component for. */
public interface MessagingComponent {
    BookingNavigator bookingNavigator();

    AppNavigator appNavigator();

    ReviewNavigator reviewNavigator();

    ReportNavigator reportNavigator();

    PaymentNavigator paymentNavigator();

    JobNavigator jobNavigator();
}
