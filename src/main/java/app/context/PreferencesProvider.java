package app.context;

import app.featureflag.FeatureFlagAnalytics;

/**
 * Holds the build-type settings the application hands out through getAnalytics().
 */
public final class PreferencesProvider {
    public final FeatureFlagAnalytics analytics = new FeatureFlagAnalytics();

    public final FeatureFlagAnalytics getAnalytics() {
        return analytics;
    }
}
