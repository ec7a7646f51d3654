package com.launchdarkly.sdk.android;

import android.app.Application;
import android.content.SharedPreferences;

import com.launchdarkly.logging.LDLogger;

/**
 * Stand-in for two LaunchDarkly persistence pieces (its Android SDK is not served here): built on the application, the SDK's
 * preferences store (SharedPreferencesPersistentDataStore); built on a store wrapper and a mobile
 * key, that environment's slice of the store (PersistentDataStoreWrapper.PerEnvironmentData).
 */
public final class m0_2 {
    final SharedPreferences preferences;

    public m0_2(Application application, LDLogger logger) {
        this.preferences = application.getSharedPreferences("LaunchDarkly", Application.MODE_PRIVATE);
    }

    public m0_2(n0_2 wrapper, String mobileKey) {
        this.preferences = wrapper.store.preferences;
        this.mobileKey = mobileKey;
    }

    String mobileKey;
}
