package com.launchdarkly.sdk.android;

/** Stand-in for a LaunchDarkly config builder (its Android SDK is not served here) with one millisecond setting, a. */
public final class o_2 {
    public int a;
}
