package components;

import alertsviewmodel.AlertStateChange;
import analytics.AnalyticsTracker;
import data.AlertsRepository;
import domain.AlertsMapper;

import javax.inject.Provider;

/**
 * The inbox's dependency graph: one alerts repository and mapper, the analytics the inbox reports
 * to, and the alert state the list and the detail share.
 */
public final class InboxComponent {
    public final Provider<AlertsMapper> alertsMapperProvider;
    public final Provider<AlertsRepository> alertsRepositoryProvider;
    public final AlertStateChange alertStateChange = new AlertStateChange();
    private final AnalyticsTracker analyticsTracker;

    public InboxComponent(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
        AlertsMapper mapper = new AlertsMapper();
        AlertsRepository repository = new AlertsRepository();
        alertsMapperProvider = () -> mapper;
        alertsRepositoryProvider = () -> repository;
    }

    public AnalyticsTracker inboxAnalytics() {
        return analyticsTracker;
    }
}
