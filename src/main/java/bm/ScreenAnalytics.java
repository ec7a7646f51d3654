package bm;

import analytics.AnalyticsTracker;

/** The payout success screen's analytics: it was seen. */
public final class ScreenAnalytics {
    private ScreenAnalytics() {
    }

    public static void logViewed() {
        AnalyticsTracker.getInstance().track("Collect Payment Success Viewed");
    }
}
