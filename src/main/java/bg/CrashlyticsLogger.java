/*
 * Gates log output tagged FirebaseCrashlytics: messages at level 4 or above always pass, and lower
 * levels pass only when the platform enables that tag.
 */
package bg;

import android.util.Log;

import client.api.Logger2;

public final class CrashlyticsLogger {
  public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

  public final boolean shouldLog(int level) {
    // Because of the short-circuit, logError's level 5 always passes, while logVerbose's level 2
    // depends on the tag's loggable setting.
    return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
  }

  public CrashlyticsLogger() {
  }

  public final void logVerbose(String str) {
    if (shouldLog(2)) {
      Log.v("FirebaseCrashlytics", str, null);
    }
  }

  public final void logError(String str, Exception ex) {
    if (shouldLog(5)) {
      Logger2.warn("FirebaseCrashlytics", str, ex);
    }
  }
}
