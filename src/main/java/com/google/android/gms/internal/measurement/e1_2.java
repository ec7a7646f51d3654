package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement SDK client: calls are queued with e() and run one by one on its own thread. It
 * keeps the user properties ("origin/name") and events it was given; no measurement module is loaded here, so
 * nothing leaves the app.
 */
public final class e1_2 {
    public final Map<String, Object> userProperties = new HashMap<>();
    /** The events logged through the analytics connector: origin, name and parameters. */
    public final List<Object[]> events = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final void e(Runnable call) {
        this.worker.execute(call);
    }
}
