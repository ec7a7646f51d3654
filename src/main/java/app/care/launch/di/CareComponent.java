/*
 * Holds one navigator of each kind, each built when the component is constructed, and returns that
 * same instance on every call, so all screens asking this component share them. The calendar
 * navigator is not a field here but the shared static INSTANCE.
 */
package app.care.launch.di;

import app.care.bookings.navigation.BookingNavigatorImpl;
import app.care.core.navigation.AppNavigator;
import app.care.core.navigation.BookingNavigator;
import app.care.core.navigation.JobNavigator;
import app.care.core.navigation.PaymentNavigator;
import app.care.core.navigation.ProfileNavigator;
import app.care.core.navigation.ReportNavigator;
import app.care.core.navigation.ReviewNavigator;
import app.care.jobs.navigation.JobNavigatorImpl;
import app.care.launch.navigation.AppNavigatorImpl;
import app.care.messaging.internal.di.MessagingComponent;
import app.care.payments.navigation.PaymentNavigatorImpl;
import app.care.profile.navigation.ProfileNavigatorImpl;
import app.care.reports.navigation.ReportNavigatorImpl;
import app.care.reviews.navigation.ReviewNavigatorImpl;

/** The application's graph of navigators, one of each, as the screens ask the application for them. */
public final class CareComponent implements MessagingComponent {
    /**
     * Fields are filled once at construction and never reassigned, so each getter returns the same
     * object for the component's life; a second CareComponent would get its own set.
     */
    private final BookingNavigator bookingNavigator = new BookingNavigatorImpl();
    private final AppNavigator appNavigator = new AppNavigatorImpl();
    private final ReviewNavigator reviewNavigator = new ReviewNavigatorImpl();
    private final ReportNavigator reportNavigator = new ReportNavigatorImpl();
    private final PaymentNavigator paymentNavigator = new PaymentNavigatorImpl();
    private final JobNavigator jobNavigator = new JobNavigatorImpl();
    private final ProfileNavigator profileNavigator = new ProfileNavigatorImpl();

    @Override
    public BookingNavigator bookingNavigator() {
        return bookingNavigator;
    }

    @Override
    public AppNavigator appNavigator() {
        return appNavigator;
    }

    @Override
    public ReviewNavigator reviewNavigator() {
        return reviewNavigator;
    }

    @Override
    public ReportNavigator reportNavigator() {
        return reportNavigator;
    }

    @Override
    public PaymentNavigator paymentNavigator() {
        return paymentNavigator;
    }

    @Override
    public JobNavigator jobNavigator() {
        return jobNavigator;
    }

    public ProfileNavigator profileNavigator() {
        return profileNavigator;
    }

    /** The caregiver's calendar. */
    public app.CalendarNavigator calendarNavigator() {
        // Each call reads the static INSTANCE, so this navigator is shared across components as
        // well.
        return app.CalendarNavigator.INSTANCE;
    }
}
