package app.iterable;

import android.content.Context;

/**
 * The app's messaging-platform integration. The platform's SDK is not served here, so it reaches
 * nothing: it records that the start initialised it and which member it was told about.
 */
public final class IterableIntegration {
    public static boolean initialized;
    public static Context context;
    public static String userId;

    public static void initialize(Context context) {
        IterableIntegration.context = context.getApplicationContext();
        initialized = true;
    }

    public static void setUserId(String userId) {
        IterableIntegration.userId = userId;
    }
}
