package app.care.core.data.analytics;

import android.util.Log;

/** The app's debug log. */
public final class AppLogger {
    public static void debug(String message) {
        Log.d("AppLogger", message);
    }
}
