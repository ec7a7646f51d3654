package measurement;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.measurement.MeasurementLog;
import app.measurement.MeasurementUtils;

/**
 * The client side of the measurement service: its own worker thread, the bound service (null
 * while none is bound) and the app's identity it sends with each call.
 */
public final class MeasurementClient {
    public MeasurementService service;
    public long lastUsedMillis;

    private final Context context;
    private final MeasurementLog log = new MeasurementLog();
    private final MeasurementUtils utils;
    private final ExecutorService worker;
    private volatile Thread workerThread;

    public MeasurementClient(Context context) {
        this.context = context.getApplicationContext();
        this.utils = new MeasurementUtils(this.context, this.log);
        this.worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Measurement Worker");
            this.workerThread = thread;
            return thread;
        });
    }

    public final MeasurementLog getLog() {
        return this.log;
    }

    public final MeasurementUtils getUtils() {
        return this.utils;
    }

    /** Calls to the service run on the client's worker thread only. */
    public final void checkThread() {
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void checkReady() {
        if (this.context == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void enqueue(Runnable task) {
        this.worker.execute(task);
    }

    /** Notes the time of the last call, which keeps the connection from being dropped as idle. */
    public final void markUsed() {
        this.lastUsedMillis = SystemClock.elapsedRealtime();
    }

    public final zzo getAppInfo(boolean forUpload) {
        return new zzo(this.context.getPackageName(), this.context.getPackageName());
    }
}
