package app.logging;

import android.util.Log;

/**
 * Debug log lines of the event runtime, written only when the tag is loggable at DEBUG.
 */
public final class Logs {
    private Logs() {
    }

    public static void log(Object argument, String tag, String message) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(message, argument));
        }
    }
}
