package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.logging.LDLogger;

/** Stand-in for LaunchDarkly's platform state (network and foreground) (its Android SDK is not served here): the application it watches. */
public final class d_2 {
    final Application application;

    public d_2(Application application, f_2 executor, LDLogger logger) {
        this.application = application;
    }
}
