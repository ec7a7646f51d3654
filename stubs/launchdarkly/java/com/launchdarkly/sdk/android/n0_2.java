package com.launchdarkly.sdk.android;

import com.launchdarkly.logging.LDLogger;

/**
 * Stand-in for LaunchDarkly's PersistentDataStoreWrapper (its Android SDK is not served here): the SDK's preferences store, where
 * the generated anonymous keys are kept.
 */
public final class n0_2 {
    final m0_2 store;

    public n0_2(m0_2 store, LDLogger logger) {
        this.store = store;
    }

    /** The generated key of anonymous contexts of a kind, or null. */
    public String a(String kind) {
        return store.preferences.getString("anonKey_" + kind, null);
    }

    /** Keeps the generated key of anonymous contexts of a kind. */
    public void b(String kind, String key) {
        store.preferences.edit().putString("anonKey_" + kind, key).apply();
    }
}
