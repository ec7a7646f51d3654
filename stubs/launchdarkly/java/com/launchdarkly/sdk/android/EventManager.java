package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the LaunchDarkly client's event side (its Android SDK is not served here): z is its event processor, whose F says it
 * is closed. Events go nowhere: there is no service to send them to.
 */
public final class EventManager {
    public final Processor z = new Processor();

    public static final class Processor {
        public final AtomicBoolean F = new AtomicBoolean(false);

        /** Takes an event of the given kind; the stand-in drops it. */
        public void d(hi.h_2 kind, Object event) {
        }
    }
}
