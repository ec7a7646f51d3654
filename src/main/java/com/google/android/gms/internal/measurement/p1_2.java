package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity creation and state saving handed to the measurement client (kind 3 of
 * ActivityCallbackDispatcher). No measurement module is loaded here, so there is no screen state to
 * save: the waiting receiver is answered with none.
 */
public final class p1_2 implements Runnable {
    public final Object dispatcher;
    public final Bundle savedState;
    public final Activity activity;
    public final s0_2 receiver;

    public p1_2(Object dispatcher, Bundle savedState, Activity activity) {
        this.dispatcher = dispatcher;
        this.savedState = savedState;
        this.activity = activity;
        this.receiver = null;
    }

    public p1_2(Object dispatcher, Activity activity, s0_2 receiver) {
        this.dispatcher = dispatcher;
        this.savedState = null;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (this.receiver != null) {
            this.receiver.e(null);
        }
    }
}
