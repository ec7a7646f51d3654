package com.launchdarkly.sdk.android;

/** Stand-in for LaunchDarkly's streaming config builder (its Android SDK is not served here): background poll interval (a) and initial reconnect delay (b), in milliseconds. */
public final class q_2 {
    public int a;
    public int b;
}
