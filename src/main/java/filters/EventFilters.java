package filters;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which origins may log through the analytics connector, and which event names: names with the
 * reserved "_" prefix only as their origin is allowed to use them.
 */
public final class EventFilters {
    private static final Set<String> ORIGINS = new HashSet<>(Arrays.asList("fcm", "fiam", "fdl", "frc", "fp"));
    private static final Set<String> FCM_NAMES = new HashSet<>(Arrays.asList("_ln", "_cmp", "_no", "_nr", "_nf", "_nd", "_ndt", "_nmc", "_nmid", "_nmt", "_nmn"));

    public static boolean isOriginAllowed(String origin) {
        return ORIGINS.contains(origin);
    }

    public static boolean isNameAllowed(String origin, String name) {
        if (!name.startsWith("_")) {
            return true;
        }
        return "fcm".equals(origin) && FCM_NAMES.contains(name);
    }
}
