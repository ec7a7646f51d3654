package helpers;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the analytics calls. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** An object of the given names and values, in pairs. */
    public static JSONObject jsonObjectOf(String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
