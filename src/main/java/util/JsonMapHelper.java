package util;

import java.util.Map;

import org.json.JSONObject;

/**
 * Copies one rate of a "rates" object of the profile answer into a map under its key.
 */
public final class JsonMapHelper {
    private JsonMapHelper() {
    }

    /** A key the rates object lacks leaves the map as it is. */
    public static void addRates(Map map, String key, JSONObject rates) {
        Object rate = rates.opt(key);
        if (rate != null) {
            map.put(key, rate);
        }
    }
}
