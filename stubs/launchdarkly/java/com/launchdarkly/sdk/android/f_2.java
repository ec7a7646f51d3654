package com.launchdarkly.sdk.android;

import com.launchdarkly.logging.LDLogger;

/** Stand-in for LaunchDarkly's task executor (its Android SDK is not served here): the stand-in starts no background work. */
public final class f_2 {
    public f_2(LDLogger logger) {
    }
}
