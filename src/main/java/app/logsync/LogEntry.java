package app.logsync;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A log line being built: its message, its level and its fields as name/value pairs in the order
 * they were added (a later pair of the same name wins when they are turned into a map).
 */
public final class LogEntry {
    public final String message;
    public final LogLevel level;
    public final ArrayList<Pair<String, Object>> fields = new ArrayList<>();

    public LogEntry(String message, LogLevel level) {
        this.message = message;
        this.level = level;
    }

    /** Adds every key of json with its value as a field. */
    public final void addProperties(JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.add(new Pair<>(key, json.get(key)));
        }
    }
}
