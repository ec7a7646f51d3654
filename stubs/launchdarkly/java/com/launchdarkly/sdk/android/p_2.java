package com.launchdarkly.sdk.android;

import android.net.Uri;

/** Stand-in for LaunchDarkly's ServiceEndpoints (its Android SDK is not served here): the streaming, polling and events base URIs. */
public final class p_2 {
    public final Uri a;
    public final Uri b;
    public final Uri c;

    public p_2(Uri streaming, Uri polling, Uri events) {
        this.a = streaming;
        this.b = polling;
        this.c = events;
    }
}
