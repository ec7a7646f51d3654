package com.drarivia.core.logging;

import android.util.Log;

/** The app's logger as the community models call it; it writes to the Android log. */
public final class Logger {

    public static final Logger instance = new Logger();

    public Logger getLogger() {
        return this;
    }

    /**
     * The shrinker's default-argument form of log(message, error, tag, extra): the defaults mask
     * marks the arguments left at their defaults (null).
     */
    public static void log(Logger logger, String message, Throwable error, String tag, Object extra, int defaults) {
        Log.w(tag != null ? tag : "Logger", message, error);
    }
}
