package app.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement worker: work posted here runs on its one thread, and work on the host checks it
 * runs there.
 */
public final class MeasurementScheduler {
    private volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        this.workerThread = thread;
        return thread;
    });

    public final void post(Runnable task) {
        this.worker.execute(task);
    }

    public final void checkOnWorkerThread() {
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
