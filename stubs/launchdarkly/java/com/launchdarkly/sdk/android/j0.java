package com.launchdarkly.sdk.android;

/**
 * Stand-in for the LaunchDarkly SDK's marker of a log adapter that sets its own level (its Android SDK is not served here): such an
 * adapter is used as it is, any other is wrapped with the config's level.
 */
public interface j0 extends ci.b_2 {
}
