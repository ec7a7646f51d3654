package app.capture;

import enumsupport.EnumEntriesKt;
import enums.EnumEntries;

/**
 * Display modes for a page indicator: dots or text.
 */
public enum IndicatorStyle {
    DOTS,
    TEXT;

    /**
     * Holds the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    IndicatorStyle() {
    }
}
