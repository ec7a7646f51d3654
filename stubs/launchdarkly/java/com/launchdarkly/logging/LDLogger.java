package com.launchdarkly.logging;

import ci.a_2;
import ci.b_2;
import ci.c_2;

/**
 * Stand-in for LaunchDarkly's logging LDLogger (the SDK is not served here): a named logger over
 * one channel of a log adapter. B is the channel; the methods are the ones the app calls.
 */
public final class LDLogger {
    public final a_2 B;

    public LDLogger(b_2 adapter, String name) {
        this.B = adapter.a(name);
    }

    /** warn(message) */
    public void B(String message) {
        B.b(c_2.WARN, message, null);
    }

    /** error(format, argument) */
    public void u(Object arg, String format) {
        B.b(c_2.ERROR, format, arg);
    }

    /** debug(message) */
    public void o(String message) {
        B.b(c_2.DEBUG, message, null);
    }
}
