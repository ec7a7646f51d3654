/*
 * Five picker modes. Inserting or reordering constants shifts their ordinal() values and the
 * iteration order of values().
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickerMode {
    SINGLE_BARREL,
    DOUBLE_BARREL,
    THREE_BARRELS,
    TIME_PICKER_MODE,
    CALENDAR_MODE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    PickerMode() {
    }
}
