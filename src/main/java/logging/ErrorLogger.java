package logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash-report log: messages, caught exceptions and session tags go to Crashlytics once
 * {@link #hub} is set, and to the Android log.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    /** The crash reporter; null until it is set, and then nothing is sent. */
    public static FirebaseCrashlytics hub;

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
        if (hub != null) {
            hub.log(String.valueOf(message));
        }
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void log(Throwable throwable, String message) {
        if (message != null) {
            log(message);
        }
        logException(throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
        if (hub != null && throwable != null) {
            hub.recordException(throwable);
        }
    }

    public static void report(Throwable throwable) {
        logException(throwable);
    }

    public static void setTag(String key, String value) {
        if (hub != null) {
            hub.setCustomKey(key, value == null ? "" : value);
        }
    }

    /** A breadcrumb of a background step (the event log upload's progress). */
    public static void debug(String message) {
        log(message);
    }
}
