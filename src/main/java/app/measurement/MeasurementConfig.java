package app.measurement;

import java.util.HashSet;
import java.util.Set;

/**
 * The measurement engine's settings: which feature flags are on (per app id or for all apps when
 * the app id is null), whether engagement time is tracked and whether screens are reported.
 */
public final class MeasurementConfig {
    public final Set<String> enabledFlags = new HashSet<>();
    public boolean engagementTracking;
    public boolean screenReporting;

    public final boolean isFeatureEnabled(String appId, String flag) {
        return this.enabledFlags.contains(flag) || (appId != null && this.enabledFlags.contains(appId + "/" + flag));
    }

    public final boolean isEnabled(String appId, String flag) {
        return isFeatureEnabled(appId, flag);
    }

    public final boolean engagementEnabled() {
        return this.engagementTracking;
    }

    public final boolean isScreenReportingEnabled() {
        return this.screenReporting;
    }
}
