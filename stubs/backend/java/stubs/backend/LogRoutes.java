// Stand-in for the app's backend, which cannot be had here: the event log upload (analytics3.LogUploadThread).
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * The event log files the app uploads: a multipart form POST to the REST base whose part "LogFile" is the log, a JSON
 * object (the session header with its "logs" array and "dispatchTime"). Each log is kept as it came.
 */
public final class LogRoutes {
    /** The uploaded logs, in order of arrival. */
    public final List<JsonObject> uploads = new CopyOnWriteArrayList<>();

    JsonObject upload(ApiHandlers.Call call) {
        String type = call.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "LogFile", "Expected a multipart form.");
        }
        for (String part : call.body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"LogFile\"")) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            JsonObject log;
            try {
                log = JsonParser.parseString(content).getAsJsonObject();
            } catch (RuntimeException notJson) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "LogFile", "The log file is not a JSON object.");
            }
            uploads.add(log);
            JsonObject data = new JsonObject();
            data.addProperty("events", log.has("logs") ? log.getAsJsonArray("logs").size() : 0);
            return ApiHandlers.ok(data);
        }
        return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "LogFile", "No log file was sent.");
    }
}
