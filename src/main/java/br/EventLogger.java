package br;

import analytics.AnalyticsTracker;

import java.util.Map;

/**
 * Logs the app's attribution events. The attribution service (the vendor named) is not reached here: the event
 * goes to the app's own analytics tracker, with its attributes.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, Map<String, ?> attributes, AnalyticsVendor vendor) {
        AnalyticsTracker.getInstance().trackEvent(event, attributes);
    }
}
