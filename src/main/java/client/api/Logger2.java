package client.api;

import android.util.Log;

/**
 * Static logging helpers the app's handlers and screens report through; each forwards to android.util.Log.
 */
public final class Logger2 {
    /** Writes a debug line. */
    public static int log(String tag, String msg) {
        return Log.d(tag, msg);
    }

    /** Logs a warning under the tag. */
    public static int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }

    /** Reports a failure with its throwable. */
    public static int v(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    /** Reports a failure with its throwable, as a warning. */
    public static int logFailure(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    /** Reports something the user of the library should know, as a warning. */
    public static int logNotice(String tag, String msg) {
        return Log.w(tag, msg);
    }
}
