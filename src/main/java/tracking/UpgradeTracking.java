package tracking;

import analytics.AnalyticsTracker;
import events.PurchaseImpressionEvent;

/** The upgrade checkout's analytics events, sent through the app's tracker. */
public final class UpgradeTracking {
    public static final UpgradeTracking tracker = new UpgradeTracking();
    public static final String purchaseImpressionEvent = "Purchase Impression";

    public void logEvent(String name, PurchaseImpressionEvent event) {
        AnalyticsTracker.getInstance().trackEvent(name, event.properties());
    }
}
