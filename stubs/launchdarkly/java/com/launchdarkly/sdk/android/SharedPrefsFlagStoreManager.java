package com.launchdarkly.sdk.android;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the older LaunchDarkly SDK's flag store manager: the current user's flag store and
 * the listeners registered per flag key and for all flags.
 */
public final class SharedPrefsFlagStoreManager {
    /** the current flag store */
    public final Object d;
    /** listeners by flag key */
    public final Map<String, Set<FeatureFlagChangeListener>> f = new ConcurrentHashMap<>();
    /** listeners for all flags */
    public final Set<LDAllFlagsListener> g = new CopyOnWriteArraySet<>();

    SharedPrefsFlagStoreManager(SharedPrefsFlagStore store) {
        this.d = store;
    }
}
