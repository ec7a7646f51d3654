package com.launchdarkly.sdk.android;

import android.app.Application;

/** Stand-in for LaunchDarkly's environment reporter (its Android SDK is not served here): the application, when given. */
public final class EnvironmentReporter {
    public final Application application;

    public EnvironmentReporter(Application application) {
        this.application = application;
    }
}
