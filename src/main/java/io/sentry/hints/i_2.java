package io.sentry.hints;

import android.util.Log;

import app.thread.ExceptionReporter;

/**
 * The shared exception reporter (ExceptionReporter.hints) the thread factories hand their threads'
 * throwables to; the application also keeps one as the view factory's hint.
 */
public final class i_2 implements ExceptionReporter {
    /** The shared instance SwitchingProvider's secondary bindings read. */
    public static final i_2 z = new i_2();

    @Override
    public final void report(Throwable th) {
        Log.e("ExceptionReporter", "Unhandled exception", th);
    }
}
