/*
 * Creates each executor thread as a MeasurementThread, naming it from a "measurement-" prefix and
 * a counter.
 */
package analytics;

import helpers.PreferencesHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static, so the count keeps rising across all factories and across threads that time out.
     */
    public static final AtomicInteger threadCount = new AtomicInteger();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String name = PreferencesHelper.concat(23, "measurement-", threadCount.incrementAndGet());
        return new MeasurementThread(runnable, name);
    }
}
