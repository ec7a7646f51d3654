package com.launchdarkly.sdk.android;

import android.net.Uri;

/** Stand-in for LaunchDarkly's StandardEndpoints (its Android SDK is not served here): the default streaming, polling and events base URIs. */
public final class p0_2 {
    public static final Uri a = Uri.parse("https://clientstream.launchdarkly.com");
    public static final Uri b = Uri.parse("https://clientsdk.launchdarkly.com");
    public static final Uri c = Uri.parse("https://mobile.launchdarkly.com");
}
