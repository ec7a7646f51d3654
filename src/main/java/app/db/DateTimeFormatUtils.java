package app.db;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

import android.content.Context;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Static helpers.
 */
public final class DateTimeFormatUtils {
    /**
     * The entry point of the given type from the application's singleton component.
     */
    public static Object getEntryPoint(Context context, Class entryPoint) {
        return EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }

    /**
     * The date and time of epoch milliseconds in UTC: the date pickers hand back the picked day
     * as its UTC midnight, so the day stays the picked one in every time zone.
     */
    public static LocalDateTime fromEpochMillis(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC);
    }
}
