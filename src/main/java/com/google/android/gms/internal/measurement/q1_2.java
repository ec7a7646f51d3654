/*
 * Built with one call's values and queued on an e1_2; when run, it appends them as one entry to
 * that client's events list.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Logs one event (origin, name and parameters) on the measurement client.
 */
public final class q1_2 implements Runnable {
    private final e1_2 client;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean fromApp;

    public q1_2(e1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public final void run() {
        // Locks the list itself, so code reading events on another thread under the same lock sees
        // whole entries; the bundle is stored as given.
        synchronized (this.client.events) {
            this.client.events.add(new Object[]{this.origin, this.name, this.params});
        }
    }
}
