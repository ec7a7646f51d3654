package com.google.android.gms.internal.measurement;

/**
 * Builder of a stored default-event-parameters message; A is the message being built.
 */
public final class j3_2 {
    public final k3_2 A;

    j3_2(k3_2 message) {
        this.A = message;
    }

    /** Kept for the callers' order of calls: the message is built in place. */
    public final void d() {
    }

    public final void f(n3_2 param) {
        this.A.params.add(param.A);
    }

    public final Object b() {
        return this.A;
    }
}
