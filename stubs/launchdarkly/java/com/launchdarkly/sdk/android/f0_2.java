package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the start callback of LaunchDarkly's LDClient.init (its Android SDK is not served here): each client that starts
 * counts down; the last one completes the future with the main client, and any failure fails it.
 */
public final class f0_2 {
    final AtomicInteger remaining;
    final e0_2 future;
    final LDClient mainInstance;

    public f0_2(AtomicInteger remaining, e0_2 future, LDClient mainInstance) {
        this.remaining = remaining;
        this.future = future;
        this.mainInstance = mainInstance;
    }

    /** onSuccess */
    public void a() {
        if (remaining.decrementAndGet() == 0) {
            future.b(mainInstance);
        }
    }

    /** onError */
    public void b(Throwable error) {
        future.c(error);
    }
}
