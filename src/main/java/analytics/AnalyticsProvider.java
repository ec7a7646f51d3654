package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The shared analytics instance, created once by the first screen that needs it under the lock.
 */
public final class AnalyticsProvider {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    private AnalyticsProvider() {
    }
}
