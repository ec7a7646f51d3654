package app.shared.core.util;

/** Whether a call's conversation opens in the Hoopla design; off (the classic conversation) unless turned on. */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public boolean enabled;

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
