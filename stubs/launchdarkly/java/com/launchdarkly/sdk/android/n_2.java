package com.launchdarkly.sdk.android;

/** Stand-in for LaunchDarkly's events config builder (its Android SDK is not served here): capacity (a), diagnostic recording interval (b) and flush interval (c), in events and milliseconds. */
public final class n_2 {
    public int a;
    public int b;
    public int c;
}
