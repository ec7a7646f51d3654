package com.google.android.gms.internal.measurement;

import app.ui4.TestHarnessTabBinding;

/**
 * The event edit (EES) runtime of one app. b() runs its loaded rules over an event; c is the edit
 * state of the last event (first: the event as edited, second: as it came, third: events the
 * rules created). No rule program can be loaded here, so b() answers false and leaves the event.
 */
public final class w_2 {
    public TestHarnessTabBinding c = new TestHarnessTabBinding(13);
    private final int loadedRules;

    public w_2(int loadedRules) {
        this.loadedRules = loadedRules;
    }

    public final boolean b(c_2 event) throws k0_2 {
        this.c = new TestHarnessTabBinding(event);
        return this.loadedRules > 0;
    }
}
