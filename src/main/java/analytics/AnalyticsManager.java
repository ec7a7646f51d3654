/*
 * Holds the application context and a single-thread MeasurementExecutor, and routes Callable work
 * onto that executor's MeasurementThread. submit runs a task inline when it is already on the
 * worker thread and queues it otherwise, while ensureOnWorkerThread lets code assert that it is
 * running there.
 */
package analytics;

import android.content.Context;

import com.google.crypto.tink.internal.w_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import analytics2.CameraHolder;

public final class AnalyticsManager {
    public static volatile AnalyticsManager instance;
    public final Context appContext;
    public final MeasurementExecutor executor;
    public volatile CameraHolder dispatcher = null;
    public Thread.UncaughtExceptionHandler uncaughtHandler = null;

    public AnalyticsManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        w_2.o(applicationContext);
        this.appContext = applicationContext;
        this.executor = new MeasurementExecutor(this);
        new CopyOnWriteArrayList();
        new MeasurementConfig();
    }

    /**
     * This check works because the executor's factory only creates MeasurementThread instances.
     */
    public static void ensureOnWorkerThread() {
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /**
     * Running inline matters because the executor has one thread: a task queued from that thread
     * and then waited on could never start.
     */
    public final Future submit(Callable callable) {
        // Already on the worker thread: run the task directly
        if (Thread.currentThread() instanceof MeasurementThread) {
            FutureTask futureTask = new FutureTask(callable);
            futureTask.run();
            return futureTask;
        }
        return this.executor.submit(callable);
    }
}
