/*
 * A one-shot future: only the first call of b or c sets the result and counts down the latch,
 * later ones are ignored, and get blocks until then.
 */
package com.launchdarkly.sdk.android;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for LaunchDarkly's LDAwaitFuture (its Android SDK is not served here): a future completed once, with a value (b) or a
 * failure (c); get waits for it.
 */
public final class e0_2 implements Future<Object> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object value;
    private volatile Throwable failure;

    /** set(value) */
    public synchronized void b(Object result) {
        if (done.getCount() == 0) return;
        value = result;
        done.countDown();
    }

    /** setException(error) */
    public synchronized void c(Throwable error) {
        if (done.getCount() == 0) return;
        failure = error;
        done.countDown();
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
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) throw new TimeoutException();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }
}
