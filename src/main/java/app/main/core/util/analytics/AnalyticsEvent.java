package app.main.core.util.analytics;

/** The enrollment's analytics events, each sent under its event name. */
public enum AnalyticsEvent {
    BASIC_PROVIDER_ACCOUNT_CREATED("Basic Provider Account Created"),
    BASIC_SEEKER_ACCOUNT_CREATED("Basic Seeker Account Created");

    public final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
}
