package com.google.android.gms.internal.measurement;

import android.app.Activity;

/**
 * An activity's resume (0), start (1), stop (2), pause (3) or destroy (4) handed to the
 * measurement client (kind 3 of ActivityCallbackDispatcher). No measurement module is loaded here,
 * so the event goes no further.
 */
public final class r1_2 implements Runnable {
    public final Object dispatcher;
    public final Activity activity;
    public final int event;

    public r1_2(Object dispatcher, Activity activity, int event) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
    }
}
