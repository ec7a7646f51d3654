package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

/** Stand-in for LaunchDarkly's context modifier (its Android SDK is not served here): gives the context the client evaluates for. */
public interface ContextModifier {
    /** modifyContext */
    LDContext d(LDContext context);
}
