package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's LDValueNull: the JSON null value.
 */
public final class LDValueNull extends LDValue {
    public static final LDValueNull INSTANCE = new LDValueNull();

    private LDValueNull() {
        super(null);
    }
}
