package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.LDValue;

/**
 * Stand-in for LaunchDarkly's LDClient (its Android SDK is not served here). It reaches nothing:
 * every flag is answered with the default the caller passes, with no variation index.
 */
public final class LDClient {

    /** Sends queued events: there are none. */
    public void flush() {
    }

    /** Evaluates a flag with its detail: the caller's default, variation index -1. */
    public EvaluationDetail<LDValue> l(String flagKey, LDValue defaultValue, boolean checkType) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }
}
