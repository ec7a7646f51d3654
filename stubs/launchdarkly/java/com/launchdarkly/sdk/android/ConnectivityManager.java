package com.launchdarkly.sdk.android;

/**
 * Stand-in for the older LaunchDarkly SDK's connectivity manager: whether the client is offline.
 */
public final class ConnectivityManager {
    /** the client is offline (the stand-in never connects, so a client set offline stays so) */
    public volatile boolean p;

    ConnectivityManager(boolean offline) {
        this.p = offline;
    }
}
