/*
 * One-method callback for reporting a Throwable; NamedThreadFactory stores the static hints
 * instance as its handler.
 */
package app.thread;

import io.sentry.hints.i_2;

public interface ExceptionReporter {
    public static final i_2 hints = new i_2();

    void report(Throwable th);
}
