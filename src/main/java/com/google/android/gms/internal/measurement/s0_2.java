package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A result receiver a caller waits on: e() hands over the answer, B() waits up to the given
 * milliseconds for it and gives null when none came.
 */
public final class s0_2 implements v0_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle result;

    @Override
    public final void e(Bundle result) {
        this.result = result;
        this.answered.countDown();
    }

    public final Bundle B(long timeoutMillis) {
        try {
            this.answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return this.result;
    }
}
