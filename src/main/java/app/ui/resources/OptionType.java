/*
 * Six option kinds. Their ordinal() values and the order of values() follow the declaration order,
 * so reordering the constants changes both.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptionType {
    NONE,
    NAVIGATION,
    MULTIPLE_TIME_SLOTS,
    SINGLE_TIME_SLOT,
    APPLY_TO_ALL_DAYS,
    FOOTER_CHECKBOX;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    OptionType() {
    }
}
