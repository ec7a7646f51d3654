package logging;

import android.util.Log;

/**
 * The app's debug log of network failures.
 */
public final class Logger {

    public static void log(String message) {
        Log.d("Logger", message);
    }

    /** Logs an error of the caller's (the seeker home's failed calls). */
    public void e(String message) {
        Log.e("Logger", message);
    }
}
