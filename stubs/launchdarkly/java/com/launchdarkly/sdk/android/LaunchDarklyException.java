package com.launchdarkly.sdk.android;

/** Stand-in for LaunchDarkly's LaunchDarklyException (its Android SDK is not served here). */
public class LaunchDarklyException extends Exception {
    public LaunchDarklyException(String message) {
        super(message);
    }
}
