/*
 * Turns a LogRecord from the log repository into a new LogEventEntity ready for insertion. Its
 * fields map is serialized to JSON with one Moshi adapter that all calls share.
 */
package app.logging2;

import androidx.fragment.app.y_2;

import java.time.Instant;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.MapsKt;

import app.logsync.LogEntry;
import app.logsync.LogRecord;
import app.logsync.LogRepository;

import kotlin.jvm.internal.Intrinsics;

public abstract class LogEventMapper {

    public static final JsonAdapter<Map<String, Object>> mapJsonAdapter;


    static {
        // Built once at class load for Map<String, Object>; Moshi writes each nested value by its
        // runtime type.
        mapJsonAdapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(Map.class, String.class, Object.class), Util.NO_ANNOTATIONS, null);

    }


    public static final LogEventEntity fromLogEvent(LogRepository logRepository, String type) {
        Intrinsics.checkNotNullParameter(logRepository, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        if (!(logRepository instanceof LogRecord)) {
            // Any repository value other than LogRecord is rejected by throwing y_2.
            throw new y_2(10);
        }

        LogEntry entry = ((LogRecord) logRepository).entry;
        String message = entry.message;
        String level = entry.level.name();

        Map fieldsMap = MapsKt.toMap(entry.fields);
        String fields = mapJsonAdapter.toJson(fieldsMap);
        Intrinsics.checkNotNullExpressionValue(fields, "toJson(...)");

        long ts = Instant.now().toEpochMilli();
        // id 0 becomes NULL in the insert adapter, retrieved starts false, the timestamp is
        // wall-clock milliseconds at mapping time, and there is no error code yet.
        return new LogEventEntity(0L, message, level, fields, false, type, ts, null);
    }
}
