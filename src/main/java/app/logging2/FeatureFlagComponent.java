package app.logging2;

import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;

/**
 * The application's feature-flag component, kept in AppComponentHolder; every accessor hands out
 * the one process-wide flag manager.
 */
public final class FeatureFlagComponent {
    public final String name;
    public final int kind;

    public FeatureFlagComponent(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public final FeatureFlagSource featureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource featureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlags() {
        return FeatureFlagManager.INSTANCE;
    }
}
