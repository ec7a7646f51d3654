/*
 * Two page-indicator styles: dots or a text count, with cached enum entries.
 */
package app.capture;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum IndicatorStyle {
    DOTS,
    TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    IndicatorStyle() {
    }
}
