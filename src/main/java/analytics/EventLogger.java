package analytics;

/**
 * The category/action events and screen views of the classic post-a-job form, sent to the app's analytics
 * tracker.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String category, String action) {
        AnalyticsTracker.trackAction(category, action);
    }

    public static void logScreen(String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }
}
