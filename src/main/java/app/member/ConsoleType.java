/*
 * Three console modes, plus a Kotlin enum entries list built from values().
 */
package app.member;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsoleType {
    NONE,
    NEW_CONSOLE,
    OLD_CONSOLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
