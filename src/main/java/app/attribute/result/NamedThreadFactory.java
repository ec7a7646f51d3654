/*
 * Names new threads from a per-factory counter that starts at 1. Mode 0 gives the request-pool
 * prefix, and any other mode a formatted executor name.
 */
package app.attribute.result;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final int mode;

    public NamedThreadFactory(int mode) {
        this.mode = mode;
        // The single arm covers every mode, so each factory gets a counter.
        switch (mode) {
            case 1:
            default:
                this.threadCounter = new AtomicInteger(1);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCounter;
        switch (this.mode) {
            case 0:
                // The first thread is numbered #1, the next #2, and so on.
                return new Thread(runnable, "CareRequestAsyncTask #" + atomicInteger.getAndIncrement());
            default:
                return new Thread(runnable, String.format("firebase-installations-executor-%d", Integer.valueOf(atomicInteger.getAndIncrement())));
        }
    }
}
