package tracking;

import analytics.AnalyticsTracker;

import org.json.JSONObject;

/** The sign-up's analytics events (a step of the enrollment), sent through the app's tracker. */
public final class EnrollmentTracking {
    public static final EnrollmentTracking tracker = new EnrollmentTracking();

    public void logEvent(String name, JSONObject properties) {
        AnalyticsTracker.getInstance().trackEvent(name, properties);
    }
}
