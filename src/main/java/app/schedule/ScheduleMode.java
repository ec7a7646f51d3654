/*
 * Three display modes for a schedule, with a Kotlin entries list built over their values.
 */
package app.schedule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScheduleMode {
    NORMAL,
    READ_ONLY,
    GREYED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
