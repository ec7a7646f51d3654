/*
 * Runs measurement work on at most one background thread, queuing submissions in an unbounded FIFO
 * queue so they run one at a time in submission order.
 */
package analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.MeasurementFutureTask;

public final class MeasurementExecutor extends ThreadPoolExecutor {
    public final AnalyticsManager manager;

    public MeasurementExecutor(AnalyticsManager analyticsManager) {
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.manager = analyticsManager;
        setThreadFactory(new MeasurementThreadFactory());
        // The idle thread exits after one minute, and the factory then names a fresh thread with a
        // higher count.
        allowCoreThreadTimeOut(true);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new MeasurementFutureTask(this, runnable, obj);
    }
}
