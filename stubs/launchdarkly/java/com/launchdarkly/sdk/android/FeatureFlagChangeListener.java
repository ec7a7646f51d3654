package com.launchdarkly.sdk.android;

/**
 * Stand-in for LaunchDarkly's FeatureFlagChangeListener: told the key of a flag that changed.
 */
public interface FeatureFlagChangeListener {
    /** onFeatureFlagChange */
    void a(String flagKey);
}
