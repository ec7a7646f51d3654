package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement SDK client: calls are queued with e() and run one by one on its own thread. It
 * keeps the user properties it was given ("origin/name"); no measurement module is loaded here, so
 * nothing leaves the app.
 */
public final class e1_2 {
    public final Map<String, Object> userProperties = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final void e(Runnable call) {
        this.worker.execute(call);
    }
}
