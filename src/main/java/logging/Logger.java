package logging;

import android.util.Log;

/**
 * The app's debug log of network failures.
 */
public final class Logger {

    public static void log(String message) {
        Log.d("Logger", message);
    }
}
