package app.measurement;

/**
 * The measurement worker: work on the host runs on its one thread only.
 */
public final class MeasurementScheduler {
    private volatile Thread workerThread;

    /** Marks the calling thread as the worker, for a host that runs its work there. */
    public final void bindToCurrentThread() {
        this.workerThread = Thread.currentThread();
    }

    public final void checkOnWorkerThread() {
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
