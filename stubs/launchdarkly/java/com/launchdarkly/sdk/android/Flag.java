package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDValue;

/**
 * Stand-in for the older LaunchDarkly SDK's stored Flag: a key and its value as the store keeps it.
 */
public final class Flag {
    private String key;
    private LDValue value;

    public String getKey() {
        return key;
    }

    public LDValue getValue() {
        return value;
    }
}
