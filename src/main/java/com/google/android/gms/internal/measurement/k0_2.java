package com.google.android.gms.internal.measurement;

/**
 * Thrown when the event edit (EES) runtime fails on an event.
 */
public class k0_2 extends Exception {
    public k0_2(String message) {
        super(message);
    }
}
