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
    /** the same list, under the newer SDK's name */
    public final CopyOnWriteArrayList<Object> e = allFlagsListeners;
    /** the context whose flags are current */
    volatile com.launchdarkly.sdk.LDContext current;
    public final Logger logger = new Logger();

    /** switchToContext: the flags now are the context's (the stand-in's are the callers' defaults). */
    public void c(com.launchdarkly.sdk.LDContext context) {
        current = context;
    }

    /** The manager's debug log, written to the Android log: the format with its {} filled by the argument, as LDLogger does. */
    public static final class Logger {
        public void debug(Object format, Object argument) {
            android.util.Log.d("LaunchDarkly", String.valueOf(format).replace("{}", String.valueOf(argument)));
        }
    }
}
