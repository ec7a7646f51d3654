package com.launchdarkly.sdk.android;

import android.content.SharedPreferences;

/**
 * Stand-in for the older LaunchDarkly SDK's flag store: the preferences file its flags are kept in
 * (a flag per key, as JSON). Nothing fills it here, as the stand-in fetches no flags.
 */
public final class SharedPrefsFlagStore {
    /** the store's preferences */
    public final SharedPreferences c_5;

    SharedPrefsFlagStore(SharedPreferences preferences) {
        this.c_5 = preferences;
    }
}
