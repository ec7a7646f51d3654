package com.launchdarkly.sdk.android;

import java.util.List;

/**
 * Stand-in for LaunchDarkly's LDAllFlagsListener: told the keys of the flags that changed.
 */
public interface LDAllFlagsListener {
    /** onChange */
    void a(List<String> flagKeys);
}
