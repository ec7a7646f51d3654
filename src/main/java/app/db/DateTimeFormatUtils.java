package app.db;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

import android.content.Context;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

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

    /**
     * The day of a date-and-time as the attribute pages label it, e.g. "Tue, Mar 5" (the range labels
     * pass a day's start, so no time is shown).
     */
    public static String formatDateTime(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US));
    }

    /** A day as the date labels show it, e.g. "Tue, Mar 5". */
    public static String formatDate(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US));
    }

    /** The day's UTC midnight, the form the date pickers hand back (see fromEpochMillis). */
    public static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneOffset.UTC).toInstant());
    }

    /**
     * A dialog titled title listing the options; the callback hears the index and text of the one
     * tapped, or -1 and null when the dialog is dismissed without a choice.
     */
    public static void showOptionsDialog(String title, java.util.ArrayList<String> options, Context context,
            kotlin.jvm.functions.Function2<Integer, String, kotlin.Unit> callback) {
        final boolean[] chosen = {false};
        new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    chosen[0] = true;
                    callback.invoke(which, options.get(which));
                })
                .setOnDismissListener(dialog -> {
                    if (!chosen[0]) {
                        callback.invoke(-1, null);
                    }
                })
                .show();
    }
}
