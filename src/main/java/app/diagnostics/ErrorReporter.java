/*
 * Reports data-import failures. reportImportError builds a JSON object of log, url, entity and
 * entity_property, wraps it in a SEVERE LogEntry tagged with the DataImportErrorOccurred event
 * name, and dispatches it through the shared SinkHolder sink. The other report methods all pass
 * through it. They fill url from urlSet, and the exception variants also hand the exception to
 * ErrorLogger. Any throwable raised while building or dispatching is rethrown unchanged.
 */
package app.diagnostics;

import attributes.HooplaAttributeCompanion;

import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import kotlin.Pair;

import logging.ErrorLogger;

import app.logsync.LogEntry;
import app.logsync.LogRecord;
import app.logsync.LogLevel;

public final class ErrorReporter {

    public static final HooplaAttributeCompanion Companion = new HooplaAttributeCompanion(6, 0);

    /**
     * Insertion-ordered set whose toString form, such as "[]" when empty, serves as the url of
     * every report that has none of its own.
     */
    public static final LinkedHashSet<String> urlSet = new LinkedHashSet<>(5);

    public static volatile ErrorReporter instance;

    public static void reportImportError(String log, String url, String entity, String entityProperty) {
        try {
            if (url == null) {
                url = urlSet.toString();
            }
            String entityValue = entity == null ? "" : entity;
            String property = entityProperty == null ? "" : entityProperty;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("log", log);
            jSONObject.put("url", url);
            Pattern compile = Pattern.compile("^([|])$");
            // Only an entity that is exactly one "|" is blanked; a value such as "a|b" passes
            // through unchanged.
            String replaceAll = compile.matcher(entityValue).replaceAll("");
            jSONObject.put("entity", replaceAll);
            jSONObject.put("entity_property", property);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("eventName", "DataImportErrorOccurred");
            jSONObject2.put("eventProperties", jSONObject);
            EventSink eventSink = SinkHolder.sink;
            // The JSON object already holds the original log value, so a null log is replaced by
            // an empty string only for the LogEntry message.
            if (log == null) {
                log = "";
            }
            LogEntry logEntry = new LogEntry(log, LogLevel.SEVERE);
            logEntry.addProperties(jSONObject);
            Pair<String, Object> timeSlot = new Pair<>("eventName", "DataImportErrorOccurred");
            logEntry.fields.add(timeSlot);
            LogRecord logEntryWrapper = new LogRecord(logEntry);
            ((BufferedEventSink) eventSink).dispatch(logEntryWrapper);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * For example, mask 5 drops the entity while mask 3 keeps it; url is always filled from urlSet
     * because null is passed.
     */
    public static void reportWithDefaults(String log, String entity, int mask) {
        // Bit 4 of the mask selects the default (null) entity.
        reportImportError(log, null, (mask & 4) != 0 ? null : entity, null);
    }

    public static void reportParseError(ProfileParseException e) {
        // The exception's null-field paths go out as entity and its null-field names as
        // entity_property.
        reportImportError(e.getMessage(), urlSet.toString(), e.nullFieldPaths, e.nullFieldNames);
        ErrorLogger.log(e);
    }

    public static void reportJsonError(JSONException e, String entityProperty) {
        reportImportError(e.getLocalizedMessage(), urlSet.toString(), null, entityProperty);
        ErrorLogger.log(e);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
