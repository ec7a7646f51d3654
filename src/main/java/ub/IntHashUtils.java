package ub;

import com.drarivia.sdk.general.logger.EventLogger;

import java.util.List;

/** Adds one named value to an event's parameters. */
public final class IntHashUtils {
    private IntHashUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void addParam(String name, String value, List params) {
        params.add(new EventLogger.Param(name, value));
    }
}
