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

    /** Logs a warning under the tag with its throwable. */
    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    /** Reports a failure with its throwable. */
    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    /** The lowest android.util.Log priority the app asks for (3 is Log.DEBUG); set back when a new push token arrives. */
    public static int level = Log.DEBUG;

    /** Sets the logging priority back to the given android.util.Log level. */
    public static void reset(int level) {
        Logger2.level = level;
    }
}
