package app.main.common.model;

import java.util.List;

/** The plans the seeker's rate card shows, as they were loaded. */
public final class RateCardData {
    public final List<SubscriptionPlan> plans;

    public RateCardData(List<SubscriptionPlan> plans) {
        this.plans = plans;
    }
}
