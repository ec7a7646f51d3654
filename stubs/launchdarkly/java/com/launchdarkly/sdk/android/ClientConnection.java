package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the newer LaunchDarkly SDK's connectivity manager (its Android SDK is not served here) (the older SDK's is
 * ConnectivityManager): n is closed, m started, p the current context, g the flag data of it, s
 * whether it was started in the background. It reaches no service: c() starts it the way the SDK's
 * offline mode does, which counts as a successful start.
 */
public final class ClientConnection {
    public final AtomicBoolean n = new AtomicBoolean(false);
    public final AtomicBoolean m = new AtomicBoolean(false);
    public final AtomicReference<LDContext> p = new AtomicReference<>();
    public final ContextDataManager g;
    public boolean s;

    ClientConnection(ContextDataManager data, LDContext context) {
        this.g = data;
        this.p.set(context);
    }

    /** startUp(foreground, callback): true when it started. */
    public boolean c(boolean foreground, f0_2 callback) {
        callback.a();
        return true;
    }
}
