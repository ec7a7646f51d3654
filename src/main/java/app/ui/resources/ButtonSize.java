/*
 * Two button sizes; entries holds the Kotlin EnumEntries view of values().
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonSize {
    NORMAL,
    LARGE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
