package app.db;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

import android.content.Context;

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
}
