package com.launchdarkly.sdk.android;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the part of the LaunchDarkly SDK's LDUtil the app calls.
 */
public final class LDUtil {
    private LDUtil() {
    }

    /** Reads every JSON string in the preferences as the given type; other entries are skipped. */
    public static <T> Map<String, T> sharedPrefsGetAllGson(SharedPreferences preferences, Class<T> type) {
        HashMap<String, T> result = new HashMap<>();
        Gson gson = new Gson();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                try {
                    result.put(entry.getKey(), gson.fromJson((String) entry.getValue(), type));
                } catch (JsonSyntaxException ignored) {
                }
            }
        }
        return result;
    }
}
