/*
 * Date helpers: a seven-day week ordered from any start day, English full day names, and shared
 * 24-hour and 12-hour time formatters.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

public abstract class ScheduleDateUtils {
    public static final SimpleDateFormat timeFormat24h;
    public static final SimpleDateFormat timeFormat12h;

    public static final DayOfWeek[] weekFrom(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "startDay");
        DayOfWeek[] dayOfWeekArr = new DayOfWeek[7];
        for (int i = 0; i < 7; i++) {
            // DayOfWeek.plus wraps around the week, so starting at FRIDAY yields FRIDAY, SATURDAY,
            // SUNDAY and so on through THURSDAY.
            DayOfWeek plus = dayOfWeek.plus(i);
            Intrinsics.checkNotNullExpressionValue(plus, "plus(...)");
            dayOfWeekArr[i] = plus;
        }
        return dayOfWeekArr;
    }

    public static final String fullDayName(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "<this>");
        // Locale.ENGLISH keeps the names independent of the device locale, so MONDAY gives Monday.
        String displayName = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
        return displayName;
    }

    static {
        timeFormat24h = new SimpleDateFormat("HH:mm");
        // No locale is passed to either formatter, so the AM/PM marker follows the default locale.
        timeFormat12h = new SimpleDateFormat("h:mm a");
    }
}
