/*
 * Two line styles, DASHED and SOLID, with ordinals 0 and 1 in that order.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LineStyle {
    DASHED,
    SOLID;

    private static final EnumEntries<LineStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    LineStyle() {
    }
}
