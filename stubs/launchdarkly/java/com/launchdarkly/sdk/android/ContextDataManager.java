package com.launchdarkly.sdk.android;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the LaunchDarkly client's context data manager (its Android SDK is not served
 * here): the flag listeners registered per flag key and for all flags, and its debug log.
 */
public final class ContextDataManager {
    /** the listeners of each flag key */
    public final Map<String, Set<Object>> listeners = new ConcurrentHashMap<>();
    /** the listeners of every flag change */
    public final CopyOnWriteArrayList<Object> allFlagsListeners = new CopyOnWriteArrayList<>();
    public final Logger logger = new Logger();

    /** The manager's debug log, written to the Android log. */
    public static final class Logger {
        public void debug(Object first, Object second) {
            android.util.Log.d("LaunchDarkly", second + " " + first);
        }
    }
}
