package com.launchdarkly.sdk.android;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for LaunchDarkly's already-done futures (its Android SDK is not served here), by kind: 0 has failed with the given
 * throwable (LDFailedFuture), 1 holds the given value (LDSuccessFuture).
 */
public final class i0 implements Future<Object> {
    final Object value;
    final int kind;

    public i0(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        if (kind == 0) throw new ExecutionException((Throwable) value);
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
